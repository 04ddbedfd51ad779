/*
 * Adds inventory tool buttons, a sort-criteria menu and a trash drop box to every non-creative
 * container screen once it initializes, then moves them into place again on every tick. Per-screen
 * mouse and key hooks make clicks close an open sort menu, let the trash box destroy the carried
 * item, toggle item locks with Alt+left-click, and send shortcut keys to ClientActions. Button
 * placement is worked out from slot geometry: buttonBand picks a left limit, a row y and a right
 * edge from the recipe book button, the gap between storage and player slots, or the first player
 * row. Widgets are found again on each call by scanning screen.children(), so the class keeps no
 * mutable state of its own. It also draws gold borders around locked items and the sort menu
 * overlay when called.
 */
package com.tordelia.client;

import com.tordelia.InventoryPlusPlus;
import com.tordelia.client.gui.InventoryActionButton;
import com.tordelia.client.gui.SortCriteriaMenu;
import com.tordelia.client.gui.TrashDropBox;
import com.tordelia.inventory.ItemLocks;
import com.tordelia.inventory.SlotGroups;
import com.tordelia.mixin.client.ScreenAccessor;
import com.mojang.blaze3d.platform.Window;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenKeyboardEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenMouseEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class ScreenHandler {
    /**
     * Buttons are square, so each one in a row starts BUTTON_SIZE + BUTTON_GAP = 12 px right of
     * the one before it.
     */
    private static final int BUTTON_SIZE = 10;
    private static final int BUTTON_GAP = 2;
    /**
     * Serves as both the one-pixel shave off the slot grid's right edge and the vertical clearance
     * kept above the first player row.
     */
    private static final int PANEL_RIGHT_INSET = 1;
    /**
     * A one-pixel frame around a 16 px slot gives the 18 px SLOT_OUTER used for both the trash
     * well and the outer gold ring.
     */
    private static final int SLOT_CLEARANCE = 1;

    private static final int SETTINGS_TOP_INSET = 5;

    /**
     * Fully opaque ARGB colors: the outer ring is drawn at 18 px and the inner ring at 16 px.
     */
    private static final int GOLD_OUTER = 0xFFFFD54A;
    private static final int GOLD_INNER = 0xFFE8B923;
    private static final int SLOT_SIZE = 16;
    private static final int SLOT_OUTER = SLOT_SIZE + 2;

    /**
     * Used as the rightmost slot x when slotBounds found no usable slot.
     */
    private static final int VANILLA_LAST_COLUMN_X = 152;

    public static void register() {
        ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) -> {
            // Only container screens get widgets and hooks; creative screens are skipped entirely.
            if (!(screen instanceof AbstractContainerScreen<?> containerScreen)) return;
            if (screen instanceof CreativeModeInventoryScreen) return;

            addButtons(containerScreen);
            addTrashBox(containerScreen);

            // Layout is redone every tick, so widgets follow changes to leftPos/topPos or to which
            // slots are active after init.
            ScreenEvents.afterTick(screen).register(s -> {
                if (s instanceof AbstractContainerScreen<?> cs) {
                    repositionButtons(cs);
                    repositionTrashBox(cs);
                }
            });

            // Returning false from these allow-callbacks cancels the mouse event for the screen.
            ScreenMouseEvents.allowMouseClick(screen).register(ScreenHandler::handleMouseClick);
            ScreenMouseEvents.allowMouseRelease(screen).register(ScreenHandler::handleTrashMouseRelease);

            ScreenKeyboardEvents.afterKeyPress(screen).register((s, key) -> {
                // Shortcut keys are ignored while a text field has focus, so typing in it never
                // sorts or locks.
                if (s.getFocused() instanceof EditBox) return;

                AbstractContainerScreen<?> focused = s instanceof AbstractContainerScreen<?> cs
                    ? cs : containerScreen;

                // The first matching mapping wins, so if two mappings share a key, the earlier
                // branch takes it.
                if (ModKeyMappings.LOCK.matches(key)) {
                    toggleHoveredLock(focused);
                } else if (ModKeyMappings.SORT_PLAYER.matches(key)) {
                    ClientActions.sortPlayerInventory();
                } else if (ModKeyMappings.SORT.matches(key)) {
                    // Shift with the sort key always sorts the player inventory, even over a
                    // sortable storage screen.
                    if (key.hasShiftDown()) ClientActions.sortPlayerInventory();
                    else sortFocused(focused);
                } else if (ModKeyMappings.QUICK_STACK.matches(key)) {
                    ClientActions.quickStack();
                } else if (ModKeyMappings.DEPOSIT_NEARBY.matches(key) && focused instanceof InventoryScreen) {
                    ClientActions.depositNearby();
                }
            });
        });
    }

    private static void addButtons(AbstractContainerScreen<?> screen) {
        // The config flag only gates the buttons; addTrashBox still runs after this.
        if (!InventoryPlusPlus.getConfigManager().getConfig().showButtons) return;
        LocalPlayer player = Minecraft.getInstance().player;
        if (player == null) return;

        ScreenAccessor accessor = (ScreenAccessor) screen;
        AbstractContainerMenu menu = screen.getMenu();
        boolean sortableStorage = SlotGroups.isSortableStorageMenu(menu);
        boolean playerInventoryScreen = screen instanceof InventoryScreen;
        // Container sort appears only for sortable storage, nearby deposit only on
        // InventoryScreen, and player sort, quick stack and settings on either.
        boolean inventoryActions = sortableStorage || playerInventoryScreen;

        if (sortableStorage) {
            // Tooltips are built through suppliers, so the shown key label follows the current
            // binding when the tooltip is drawn.
            accessor.tordelia$addRenderableWidget(new InventoryActionButton(
                InventoryActionButton.Role.CONTAINER_SORT,
                () -> Component.translatable("tooltip.inventory-plusplus.sort_container",
                    ModKeyMappings.keyLabel(ModKeyMappings.SORT)),
                b -> ClientActions.sortOpenContainer()));
        }

        if (inventoryActions) {
            accessor.tordelia$addRenderableWidget(new InventoryActionButton(
                InventoryActionButton.Role.PLAYER_SORT,
                () -> Component.translatable("tooltip.inventory-plusplus.sort_inventory",
                    ModKeyMappings.playerSortLabel(sortableStorage)),
                b -> ClientActions.sortPlayerInventory()));

            accessor.tordelia$addRenderableWidget(new InventoryActionButton(
                InventoryActionButton.Role.QUICK_STACK,
                () -> Component.translatable("tooltip.inventory-plusplus.quick_stack",
                    ModKeyMappings.keyLabel(ModKeyMappings.QUICK_STACK)),
                b -> ClientActions.quickStack()));
        }

        if (playerInventoryScreen) {
            accessor.tordelia$addRenderableWidget(new InventoryActionButton(
                InventoryActionButton.Role.NEARBY_DEPOSIT,
                () -> Component.translatable("tooltip.inventory-plusplus.deposit_nearby",
                    ModKeyMappings.keyLabel(ModKeyMappings.DEPOSIT_NEARBY)),
                b -> ClientActions.depositNearby()));
        }

        if (inventoryActions) {
            accessor.tordelia$addRenderableWidget(new InventoryActionButton(
                InventoryActionButton.Role.SORT_SETTINGS,
                () -> Component.translatable("tooltip.inventory-plusplus.sort_settings",
                    ClientActions.currentSortCriteria().label()),
                b -> toggleSortSettingsMenu(screen)));

            // The menu is added as a widget but positioned only by repositionButtons, relative to
            // the settings button.
            accessor.tordelia$addRenderableWidget(new SortCriteriaMenu());
        }

        // Lays the buttons out right away instead of leaving them at their default spot until the
        // first tick.
        repositionButtons(screen);
    }

    private static void addTrashBox(AbstractContainerScreen<?> screen) {
        LocalPlayer player = Minecraft.getInstance().player;
        if (player == null) return;
        Slot lastHotbar = findLastHotbarSlot(screen, player);
        // The box is only created when an active hotbar slot exists at init; later ticks just
        // toggle its visibility.
        if (lastHotbar == null) return;

        ScreenAccessor accessor = (ScreenAccessor) screen;
        accessor.tordelia$addRenderableWidget(new TrashDropBox());
        repositionTrashBox(screen);
    }

    private static void repositionTrashBox(AbstractContainerScreen<?> screen) {
        TrashDropBox box = findTrashBox(screen);
        LocalPlayer player = Minecraft.getInstance().player;
        if (box == null || player == null) return;

        Slot lastHotbar = findLastHotbarSlot(screen, player);
        if (lastHotbar == null) {
            box.visible = false;
            return;
        }
        // Visibility is restored each tick, since an earlier tick may have hidden the box.
        box.visible = true;

        // The well starts just right of the last hotbar slot's 18 px frame: with leftPos 100 and
        // slot.x 152, wellX = 100 + 152 - 1 + 18 = 269.
        int wellX = screen.leftPos + lastHotbar.x - SLOT_CLEARANCE + SLOT_OUTER;
        int wellY = screen.topPos + lastHotbar.y - SLOT_CLEARANCE;
        int invRight = screen.leftPos + screen.imageWidth;
        int frameBottom = screen.topPos + screen.imageHeight;
        box.placeBesideHotbar(wellX, wellY, invRight, frameBottom);
    }

    private static Slot findLastHotbarSlot(AbstractContainerScreen<?> screen, LocalPlayer player) {
        Slot best = null;
        for (Slot slot : screen.getMenu().slots) {
            if (!slot.isActive()) continue;
            if (SlotGroups.isHotbarSlot(slot, player)) {
                // The strict > keeps the first slot found when two share the rightmost x.
                if (best == null || slot.x > best.x) best = slot;
            }
        }
        return best;
    }

    private static TrashDropBox findTrashBox(AbstractContainerScreen<?> screen) {
        for (GuiEventListener child : screen.children()) {
            if (child instanceof TrashDropBox box) return box;
        }
        return null;
    }

    /**
     * Every action button except settings shares one right-aligned row inside the band; settings
     * sits alone in the top-right corner.
     */
    private static void repositionButtons(AbstractContainerScreen<?> screen) {
        List<InventoryActionButton> bandButtons = new ArrayList<>();
        InventoryActionButton settings = null;
        SortCriteriaMenu menu = null;
        for (GuiEventListener child : screen.children()) {
            if (child instanceof InventoryActionButton button) {
                if (button.getRole() == InventoryActionButton.Role.SORT_SETTINGS) settings = button;
                else bandButtons.add(button);
            } else if (child instanceof SortCriteriaMenu sortMenu) {
                menu = sortMenu;
            }
        }

        int[] band = buttonBand(screen);
        int minX = band[0];
        int y = band[1];
        int right = band[2];

        if (!bandButtons.isEmpty()) {
            // Sorting by Role ordinal fixes the left-to-right order whatever order the children
            // were added in.
            bandButtons.sort(Comparator.comparingInt(b -> b.getRole().ordinal()));

            // For three buttons the width is 3*10 + 2*2 = 34, so they start at right - 34; if that
            // passes minX they start at minX and overrun right instead.
            int totalWidth = bandButtons.size() * BUTTON_SIZE + (bandButtons.size() - 1) * BUTTON_GAP;
            int startX = right - totalWidth;
            if (startX < minX) startX = minX;

            for (int i = 0; i < bandButtons.size(); i++) {
                bandButtons.get(i).moveTo(startX + i * (BUTTON_SIZE + BUTTON_GAP), y);
            }
        }

        if (settings != null) {
            // Settings shares the row's right edge but always sits SETTINGS_TOP_INSET below the
            // top of the panel.
            settings.moveTo(right - BUTTON_SIZE, screen.topPos + SETTINGS_TOP_INSET);
        }
        if (menu != null && settings != null) {
            Minecraft client = Minecraft.getInstance();
            // The menu gets the settings button's position and size plus the GUI-scaled window
            // dimensions to place itself against.
            menu.placeBeside(settings.getX(), settings.getY(), BUTTON_SIZE,
                client.getWindow().getGuiScaledWidth(), client.getWindow().getGuiScaledHeight());
        }
    }

    private static void toggleSortSettingsMenu(AbstractContainerScreen<?> screen) {
        SortCriteriaMenu menu = findSortMenu(screen);
        if (menu != null) {
            menu.toggle();
            // Laying out right after the toggle places the menu at once instead of on the next
            // tick.
            repositionButtons(screen);
        }
    }

    private static SortCriteriaMenu findSortMenu(AbstractContainerScreen<?> screen) {
        for (GuiEventListener child : screen.children()) {
            if (child instanceof SortCriteriaMenu menu) return menu;
        }
        return null;
    }

    private static InventoryActionButton findSettingsButton(AbstractContainerScreen<?> screen) {
        for (GuiEventListener child : screen.children()) {
            if (child instanceof InventoryActionButton button
                && button.getRole() == InventoryActionButton.Role.SORT_SETTINGS) return button;
        }
        return null;
    }

    /**
     * Returns {minX, y, right}. The cases are checked in order: InventoryScreen with a recipe book
     * button, then a gap between storage and player slots, then any recipe book button, then the
     * row above the player slots.
     */
    private static int[] buttonBand(AbstractContainerScreen<?> screen) {
        int left = screen.leftPos;
        int top = screen.topPos;

        // These defaults survive only when no case applies and no player slot was seen.
        int minX = left + 8, y = top + SETTINGS_TOP_INSET;

        ImageButton recipeBook = findRecipeBookButton(screen);
        LocalPlayer player = Minecraft.getInstance().player;
        SlotBounds bounds = slotBounds(screen, player);
        boolean includeStorage = SlotGroups.isSortableStorageMenu(screen.getMenu());
        // The right edge is the same in every case; only minX and y vary.
        int right = slotGridRight(left, bounds, includeStorage);

        if (screen instanceof InventoryScreen && recipeBook != null) {
            minX = recipeBook.getX() + recipeBook.getWidth() + BUTTON_GAP;
            // Centers the 10 px buttons on the recipe button vertically: a 20 px button at y 61
            // gives y = 61 + 5 = 66.
            y = recipeBook.getY() + (recipeBook.getHeight() - BUTTON_SIZE) / 2;
            return new int[] { minX, y, right };
        }

        if (bounds.hasGap()) {
            y = yInSeparatorBand(top, bounds);
            return new int[] { minX, y, right };
        }

        if (recipeBook != null) {
            minX = recipeBook.getX() + recipeBook.getWidth() + BUTTON_GAP;
            y = recipeBook.getY() + (recipeBook.getHeight() - BUTTON_SIZE) / 2;
            return new int[] { minX, y, right };
        }

        // Places the row just above the first player row: top 50 and playerTop 84 give 50 + 84 -
        // 10 - 1 = 123.
        if (bounds.playerTop != Integer.MAX_VALUE) y = top + bounds.playerTop - BUTTON_SIZE - PANEL_RIGHT_INSET;
        return new int[] { minX, y, right };
    }

    /**
     * With top 0, storageBottom 70 and playerTop 85: minY 70, maxY 74, centered 70 + (85 - 70 -
     * 10)/2 = 72, which is returned. When the gap is too small for a button, maxY is returned even
     * though it lies above gapTop.
     */
    private static int yInSeparatorBand(int guiTop, SlotBounds bounds) {
        int gapTop = guiTop + bounds.storageBottom;
        int playerRow = guiTop + bounds.playerTop;
        int minY = gapTop;
        int maxY = playerRow - BUTTON_SIZE - PANEL_RIGHT_INSET;
        if (maxY < minY) return maxY;

        int centered = gapTop + Math.max(0, (playerRow - gapTop - BUTTON_SIZE) / 2);
        return Math.min(maxY, Math.max(minY, centered));
    }

    // Picks the 20-wide image button closest to where the recipe book toggle normally sits
    private static ImageButton findRecipeBookButton(AbstractContainerScreen<?> screen) {
        ImageButton best = null;
        int bestDist = Integer.MAX_VALUE;
        int expectedX = screen.leftPos + 104;
        int expectedY = screen.topPos + 61;
        for (GuiEventListener child : screen.children()) {
            if (child instanceof ImageButton button
                && button.getWidth() == 20
                && (button.getHeight() == 18 || button.getHeight() == 20)) {
                // Distance is Manhattan distance to the expected spot; on a tie the earlier child
                // is kept, and null means no child passed the size test.
                int dist = Math.abs(button.getX() - expectedX) + Math.abs(button.getY() - expectedY);
                if (dist < bestDist) {
                    best = button;
                    bestDist = dist;
                }
            }
        }
        return best;
    }

    /**
     * Fields are offsets from the GUI's left/top. The MIN/MAX sentinels mean no slot of that kind
     * was seen, and storageBottom is a bottom edge (y + 16).
     */
    private static final class SlotBounds {
        int storageBottom = Integer.MIN_VALUE, playerTop = Integer.MAX_VALUE;
        int playerMaxX = Integer.MIN_VALUE, storageMaxX = Integer.MIN_VALUE;

        /**
         * The half-range tests tell real values from sentinels, and the gap counts only when the
         * player row starts strictly below the storage bottom.
         */
        boolean hasGap() { return storageBottom > Integer.MIN_VALUE / 2 && playerTop < Integer.MAX_VALUE / 2 && playerTop > storageBottom; }
    }

    private static SlotBounds slotBounds(AbstractContainerScreen<?> screen, LocalPlayer player) {
        SlotBounds bounds = new SlotBounds();
        // With no player, all fields stay sentinels, so hasGap is false and slotGridRight uses its
        // fallback column.
        if (player == null) return bounds;

        for (Slot slot : screen.getMenu().slots) {
            if (!slot.isActive()) continue;
            // Storage is tested first, so a slot that matches both groups counts only as storage.
            if (SlotGroups.isStorageSlot(slot, player)) {
                bounds.storageBottom = Math.max(bounds.storageBottom, slot.y + SLOT_SIZE);
                bounds.storageMaxX = Math.max(bounds.storageMaxX, slot.x);
            } else if (SlotGroups.isPlayerMainSlot(slot, player)) {
                bounds.playerTop = Math.min(bounds.playerTop, slot.y);
                bounds.playerMaxX = Math.max(bounds.playerMaxX, slot.x);
            }
        }
        return bounds;
    }

    public static void drawSortMenuOverlay(AbstractContainerScreen<?> screen, GuiGraphicsExtractor context, int mouseX, int mouseY) {
        SortCriteriaMenu menu = findSortMenu(screen);
        // Does nothing when this screen has no sort menu widget.
        if (menu != null) menu.extractOverlay(context, mouseX, mouseY);
    }

    public static void drawLockOverlays(AbstractContainerScreen<?> screen, GuiGraphicsExtractor context, int mouseX, int mouseY) {
        // The config flag turns off both slot borders and the carried-item border.
        if (!InventoryPlusPlus.getConfigManager().getConfig().showLockOverlay) return;

        AbstractContainerMenu menu = screen.getMenu();
        for (Slot slot : menu.slots) {
            if (!slot.isActive() || !ItemLocks.isLocked(slot.getItem())) continue;
            drawGoldBorder(context, screen.leftPos + slot.x, screen.topPos + slot.y);
        }

        ItemStack carried = menu.getCarried();
        // Offsetting by 8 centers a 16 px border on the cursor where the carried stack is drawn.
        if (ItemLocks.isLocked(carried)) drawGoldBorder(context, mouseX - 8, mouseY - 8);
    }

    private static void drawGoldBorder(GuiGraphicsExtractor context, int slotLeft, int slotTop) {
        // The outer ring sits one pixel outside the slot and the inner ring on its edge, making a
        // two-pixel gold frame.
        drawRectBorder(context, slotLeft - SLOT_CLEARANCE, slotTop - SLOT_CLEARANCE, SLOT_OUTER, GOLD_OUTER);
        drawRectBorder(context, slotLeft, slotTop, SLOT_SIZE, GOLD_INNER);
    }

    /**
     * Four one-pixel fills draw the top, bottom, left and right edges; the corners are filled
     * twice.
     */
    private static void drawRectBorder(GuiGraphicsExtractor context, int x, int y, int size, int color) {
        context.fill(x, y, x + size, y + 1, color);
        context.fill(x, y + size - 1, x + size, y + size, color);
        context.fill(x, y, x + 1, y + size, color);
        context.fill(x + size - 1, y, x + size, y + size, color);
    }

    public static boolean isPointerOverSortMenu(AbstractContainerScreen<?> screen, double mouseX, double mouseY) {
        SortCriteriaMenu menu = findSortMenu(screen);
        return menu != null && menu.isOpen() && menu.isMouseOver(mouseX, mouseY);
    }

    private static boolean handleMouseClick(Screen screen, MouseButtonEvent event) {
        if (screen instanceof AbstractContainerScreen<?> containerScreen) {
            // Closing the menu does not consume the click; it falls through to slot handling.
            closeSortMenuOnOutsideClick(containerScreen, event);
            // A click consumed by the trash box is cancelled here, so the lock check never sees
            // it.
            if (handleTrashPointer(containerScreen, event, true)) return false;
        }

        return handleSlotLockClick(screen, event);
    }

    /**
     * Clicks on the menu itself or on the settings button leave it open; the settings button's own
     * press then toggles it.
     */
    private static boolean closeSortMenuOnOutsideClick(AbstractContainerScreen<?> screen, MouseButtonEvent event) {
        SortCriteriaMenu menu = findSortMenu(screen);
        if (menu == null || !menu.isOpen()) return false;
        if (menu.isMouseOver(event.x(), event.y())) return false;
        InventoryActionButton settings = findSettingsButton(screen);
        if (settings != null && settings.isMouseOver(event.x(), event.y())) return false;
        menu.setOpen(false);
        return true;
    }

    private static boolean handleTrashMouseRelease(Screen screen, MouseButtonEvent event) {
        if (screen instanceof AbstractContainerScreen<?> containerScreen) {
            // The inverted result cancels the release whenever the trash box handled it.
            return !handleTrashPointer(containerScreen, event, false);
        }
        return true;
    }

    /**
     * Clicks pass consumeEmpty true, so right clicks or empty-handed clicks over the box are
     * swallowed; releases pass false and let them through. A locked carried item is consumed but
     * never destroyed.
     */
    private static boolean handleTrashPointer(AbstractContainerScreen<?> screen, MouseButtonEvent event,
                                              boolean consumeEmpty) {
        TrashDropBox box = findTrashBox(screen);
        if (box == null || !box.visible || !box.isMouseOver(event.x(), event.y())) return false;
        if (event.button() != 0) return consumeEmpty;

        ItemStack carried = screen.getMenu().getCarried();
        if (carried.isEmpty()) return consumeEmpty;
        if (ItemLocks.isLocked(carried)) return true;

        // Reached only for a left button over the visible box with an unlocked, non-empty carried
        // stack.
        ClientActions.destroyCarried();
        return true;
    }

    /**
     * Returns whether the click may continue: only an Alt+left-click on a non-empty slot toggles
     * its lock and cancels the click.
     */
    private static boolean handleSlotLockClick(Screen screen, MouseButtonEvent event) {
        if (!(screen instanceof AbstractContainerScreen<?> containerScreen)) return true;

        // Clicks over the open sort menu are left alone so the menu can handle them.
        if (isPointerOverSortMenu(containerScreen, event.x(), event.y())) return true;
        if (event.button() != 0 || !event.hasAltDown()) return true;

        Slot slot = findSlot(containerScreen, event.x(), event.y());
        if (slot == null || slot.getItem().isEmpty()) return true;

        ClientActions.toggleLock(containerScreen.getMenu(), slot);
        return false;
    }

    /**
     * Key events carry no pointer position, so the current cursor is read and converted to GUI
     * coordinates.
     */
    private static void toggleHoveredLock(AbstractContainerScreen<?> screen) {
        double[] mouse = guiMouse();
        Slot slot = findSlot(screen, mouse[0], mouse[1]);
        if (slot != null && !slot.getItem().isEmpty()) {
            ClientActions.toggleLock(screen.getMenu(), slot);
        }
    }

    private static double[] guiMouse() {
        Minecraft client = Minecraft.getInstance();
        Window window = client.getWindow();
        // Scales raw window pixels to GUI units: xpos 960 on a 1920 px screen scaled to 480 gives
        // 240.
        double mouseX = client.mouseHandler.xpos() * window.getGuiScaledWidth() / window.getScreenWidth();
        double mouseY = client.mouseHandler.ypos() * window.getGuiScaledHeight() / window.getScreenHeight();
        return new double[] { mouseX, mouseY };
    }

    private static void sortFocused(AbstractContainerScreen<?> screen) {
        LocalPlayer player = Minecraft.getInstance().player;
        // Falls back to sorting the player inventory when the menu is not sortable storage or
        // there is no player.
        if (player != null && SlotGroups.isSortableStorageMenu(screen.getMenu())) {
            ClientActions.sortOpenContainer();
        } else {
            ClientActions.sortPlayerInventory();
        }
    }

    private static Slot findSlot(AbstractContainerScreen<?> screen, double mouseX, double mouseY) {
        for (Slot slot : screen.getMenu().slots) {
            if (!slot.isActive()) continue;
            int x = screen.leftPos + slot.x;
            int y = screen.topPos + slot.y;
            // Half-open bounds give the pixel at x + 16 to the next slot; the first active slot
            // containing the point wins.
            if (mouseX >= x && mouseX < x + SLOT_SIZE && mouseY >= y && mouseY < y + SLOT_SIZE) return slot;
        }
        return null;
    }

    /**
     * Right edge of the rightmost slot frame minus the inset: left 100 and maxSlotX 152 give 100 +
     * 152 + 18 - 1 = 269. Storage columns count only for sortable storage.
     */
    private static int slotGridRight(int left, SlotBounds bounds, boolean includeStorage) {
        int maxSlotX = bounds.playerMaxX;
        if (includeStorage) maxSlotX = Math.max(maxSlotX, bounds.storageMaxX);
        if (maxSlotX <= Integer.MIN_VALUE / 2) maxSlotX = VANILLA_LAST_COLUMN_X;
        return left + maxSlotX + SLOT_OUTER - PANEL_RIGHT_INSET;
    }
}

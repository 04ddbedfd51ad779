// Stand-in for Minecraft's ResourceManager: finds a resource in the added pack folders, newest first, then on the class path.
package net.minecraft.server.packs.resources;

import java.io.UncheckedIOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.PackType;

public class ResourceManager {
    private final PackType type;
    private final List<Path> packs = new ArrayList<>();

    public ResourceManager(PackType type) {
        this.type = type;
    }

    /** Adds a pack folder (one holding {@code assets/...} or {@code data/...}) above the packs already added. */
    public void addPack(Path folder) {
        if (!Files.isDirectory(folder)) {
            throw new IllegalArgumentException("Not a resource pack folder: " + folder);
        }
        packs.add(folder);
    }

    public Optional<Resource> getResource(Identifier id) {
        String path = type.getDirectory() + "/" + id.getNamespace() + "/" + id.getPath();
        for (int i = packs.size() - 1; i >= 0; i--) {
            Path file = packs.get(i).resolve(path);
            if (Files.isRegularFile(file)) {
                return Optional.of(new Resource(url(file)));
            }
        }
        return Optional.ofNullable(ResourceManager.class.getClassLoader().getResource(path)).map(Resource::new);
    }

    private static URL url(Path file) {
        try {
            return file.toUri().toURL();
        } catch (MalformedURLException e) {
            throw new UncheckedIOException(e);
        }
    }
}

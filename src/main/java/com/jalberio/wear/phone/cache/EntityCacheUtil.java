package com.jalberio.wear.phone.cache;

import com.api.btsdk.store.entiy.BaseEntity;
import com.jalberio.wear.phone.App;

import java.io.File;

/**
 * Local cache of entities, one JSON file per entity under files/entity_cache, named by the
 * entity's default file name and id.
 */
public class EntityCacheUtil {

    private static EntityCacheUtil instance;

    private final File cacheDir;

    private EntityCacheUtil() {
        cacheDir = new File(App.getInstance().getFilesDir(), "entity_cache");
        cacheDir.mkdirs();
    }

    public static synchronized EntityCacheUtil getInstance() {
        if (instance == null) {
            instance = new EntityCacheUtil();
        }
        return instance;
    }

    /**
     * Deletes the entity's cached file; only its default file name and id are read.
     */
    public static void removeLocal(BaseEntity entity) {
        getInstance().getFile(entity).delete();
    }

    private File getFile(BaseEntity entity) {
        String id = entity.getEntityId();
        return new File(cacheDir, entity.getEntityDefaultFileName() + (id == null ? "" : "_" + id) + ".json");
    }
}

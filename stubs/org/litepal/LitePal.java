// Stand-in for LitePal (org.litepal, 3.x API; not served here). A small object store over
// Android's SQLite: each LitePalSupport subclass gets a table named after the class, with one
// column per plain field (String, numbers, boolean), made on first use. Values always go in as
// parameters; the conditions given to where()/deleteAll() are the callers' own SQL with "?".
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LitePal {
    /**
     * This stub always opens litepal.db at version 1 and reads no litepal.xml, while LitePal takes
     * the database name, version and mapped classes from that file.
     */
    static final String DB_NAME = "litepal.db";
    private static final String ID = "id";

    private static Context context;
    private static SQLiteOpenHelper helper;
    private static final Set<Class<?>> tablesMade = new HashSet<>();

    public static synchronized void initialize(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        helper = null;
        tablesMade.clear();
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery().where(conditions);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return new FluentQuery().find(modelClass);
    }

    /**
     * Saves every object in one transaction, holding the class lock throughout: table() takes that
     * lock and then the connection, so a transaction must not wait for the lock.
     */
    public static synchronized <T extends LitePalSupport> boolean saveAll(Collection<T> collection) {
        if (collection == null || collection.isEmpty()) {
            return true;
        }
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            for (T each : collection) {
                each.save();
            }
            db.setTransactionSuccessful();
            return true;
        } finally {
            db.endTransaction();
        }
    }

    /** Deletes the rows that match the conditions (all rows without any); answers how many. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        String table = table(modelClass);
        if (conditions == null || conditions.length == 0) {
            return db().delete(table, null, null);
        }
        return db().delete(table, conditions[0], Arrays.copyOfRange(conditions, 1, conditions.length));
    }

    // ---- used by LitePalSupport and FluentQuery ----

    public static long saveRow(LitePalSupport model) {
        ContentValues values = values(model);
        String table = table(model.getClass());
        if (model.isSaved()) {
            int n = db().update(table, values, idColumn(model.getClass()) + " = ?",
                    new String[]{String.valueOf(model.getBaseObjId())});
            if (n > 0) {
                return model.getBaseObjId();
            }
        }
        return db().insert(table, null, values);
    }

    public static int updateRow(LitePalSupport model, long id) {
        return db().update(table(model.getClass()), values(model), idColumn(model.getClass()) + " = ?",
                new String[]{String.valueOf(id)});
    }

    public static int deleteRow(Class<?> modelClass, long id) {
        return db().delete(table(modelClass), idColumn(modelClass) + " = ?", new String[]{String.valueOf(id)});
    }

    static <T> List<T> query(Class<T> modelClass, String[] conditions, String orderBy, String limit) {
        String table = table(modelClass);
        String selection = null;
        String[] args = null;
        if (conditions != null && conditions.length > 0) {
            selection = conditions[0];
            args = Arrays.copyOfRange(conditions, 1, conditions.length);
        }
        String idCol = idColumn(modelClass);
        List<T> list = new ArrayList<>();
        try (Cursor c = db().query(table, null, selection, args, null, null,
                orderBy != null ? orderBy : idCol + " asc", limit)) {
            Map<String, Field> fields = fields(modelClass);
            while (c.moveToNext()) {
                T item = newInstance(modelClass);
                for (int i = 0; i < c.getColumnCount(); i++) {
                    String col = c.getColumnName(i);
                    if (col.equalsIgnoreCase(idCol)) {
                        if (item instanceof LitePalSupport) {
                            setBaseObjId((LitePalSupport) item, c.getLong(i));
                        }
                        continue;
                    }
                    Field f = fields.get(col.toLowerCase());
                    if (f != null && !c.isNull(i)) {
                        f.set(item, read(c, i, f.getType()));
                    }
                }
                list.add(item);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }

    // ---- tables ----

    private static synchronized SQLiteDatabase db() {
        if (context == null) {
            throw new IllegalStateException("LitePal.initialize(context) has not been called");
        }
        if (helper == null) {
            // onCreate and onUpgrade are empty here, so no table exists until table() makes one on
            // a class's first use; LitePal creates and upgrades its mapped tables in these
            // callbacks.
            helper = new SQLiteOpenHelper(context, DB_NAME, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }

    /** The table of a class, made (or given its new columns) on first use. */
    private static synchronized String table(Class<?> modelClass) {
        String table = modelClass.getSimpleName().toLowerCase();
        if (tablesMade.contains(modelClass)) {
            return table;
        }
        SQLiteDatabase db = db();
        String idCol = idColumn(modelClass);
        Set<String> existing = new HashSet<>();
        try (Cursor c = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null)) {
            while (c.moveToNext()) {
                existing.add(c.getString(c.getColumnIndexOrThrow("name")).toLowerCase());
            }
        }
        if (existing.isEmpty()) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"" + table + "\" (\""
                    + idCol + "\" INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : fields(modelClass).values()) {
                sql.append(", \"").append(f.getName()).append("\" ").append(sqlType(f.getType()));
            }
            db.execSQL(sql.append(")").toString());
        } else {
            for (Field f : fields(modelClass).values()) {
                if (!existing.contains(f.getName().toLowerCase())) {
                    db.execSQL("ALTER TABLE \"" + table + "\" ADD COLUMN \"" + f.getName() + "\" " + sqlType(f.getType()));
                }
            }
        }
        tablesMade.add(modelClass);
        return table;
    }

    /** "id", unless the class has a field of that name; then "baseobjid". */
    private static String idColumn(Class<?> modelClass) {
        return fields(modelClass).containsKey(ID) ? "baseobjid" : ID;
    }

    private static final Map<Class<?>, Map<String, Field>> fieldCache = new java.util.concurrent.ConcurrentHashMap<>();

    /** Plain stored fields by lower-case name, the superclasses' first. */
    private static Map<String, Field> fields(Class<?> modelClass) {
        Map<String, Field> cached = fieldCache.get(modelClass);
        if (cached != null) {
            return cached;
        }
        List<Class<?>> chain = new ArrayList<>();
        for (Class<?> k = modelClass; k != null && k != Object.class && k != LitePalSupport.class; k = k.getSuperclass()) {
            chain.add(0, k);
        }
        Map<String, Field> map = new LinkedHashMap<>();
        for (Class<?> k : chain) {
            for (Field f : k.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic() || sqlType(f.getType()) == null) {
                    continue;
                }
                f.setAccessible(true);
                map.put(f.getName().toLowerCase(), f);
            }
        }
        fieldCache.put(modelClass, map);
        return map;
    }

    /**
     * Only these plain types map to columns here, and fields of any other type, such as
     * java.util.Date, byte[] or an associated model, are never stored; LitePal saves those too.
     */
    private static String sqlType(Class<?> t) {
        if (t == String.class || t == char.class || t == Character.class) return "TEXT";
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == byte.class || t == Byte.class
                || t == boolean.class || t == Boolean.class) return "INTEGER";
        if (t == double.class || t == Double.class || t == float.class || t == Float.class) return "REAL";
        return null;
    }

    private static ContentValues values(Object model) {
        ContentValues v = new ContentValues();
        try {
            for (Field f : fields(model.getClass()).values()) {
                Object o = f.get(model);
                String k = f.getName();
                if (o == null) v.putNull(k);
                else if (o instanceof Boolean) v.put(k, ((Boolean) o) ? 1 : 0);
                else if (o instanceof Character) v.put(k, o.toString());
                else if (o instanceof String) v.put(k, (String) o);
                else if (o instanceof Integer || o instanceof Short || o instanceof Byte) v.put(k, ((Number) o).intValue());
                else if (o instanceof Long) v.put(k, (Long) o);
                else v.put(k, ((Number) o).doubleValue());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return v;
    }

    private static Object read(Cursor c, int i, Class<?> t) {
        if (t == String.class) return c.getString(i);
        if (t == int.class || t == Integer.class) return c.getInt(i);
        if (t == long.class || t == Long.class) return c.getLong(i);
        if (t == boolean.class || t == Boolean.class) return c.getInt(i) != 0;
        if (t == double.class || t == Double.class) return c.getDouble(i);
        if (t == float.class || t == Float.class) return c.getFloat(i);
        if (t == short.class || t == Short.class) return c.getShort(i);
        if (t == byte.class || t == Byte.class) return (byte) c.getInt(i);
        String s = c.getString(i);
        return s.isEmpty() ? '\0' : s.charAt(0);
    }

    private static <T> T newInstance(Class<T> modelClass) {
        try {
            Constructor<T> ctor = modelClass.getDeclaredConstructor();
            ctor.setAccessible(true);
            return ctor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(modelClass.getName() + " needs a no-argument constructor", e);
        }
    }

    private static void setBaseObjId(LitePalSupport model, long id) {
        try {
            Field f = LitePalSupport.class.getDeclaredField("baseObjId");
            f.setAccessible(true);
            f.setLong(model, id);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

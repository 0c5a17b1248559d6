package com.huawei.it.xinsheng.lib.publics.publics.manager.olddb.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.huawei.it.xinsheng.lib.publics.publics.manager.olddb.annotation.Table;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A small object store on SQLite. Each bean class has a table (named by its {@link Table}
 * annotation, else by its simple name) with an "id" row id column and one column per field of a
 * plain type (numbers, booleans as 0/1, strings), named like the field; a bean field named "id"
 * holds the row id. Queries take SQL where clauses as the callers build them.
 */
public class XsDBManager {

    private static final String TAG = "XsDBManager";
    private static final String DEFAULT_DB_NAME = "xinsheng_default.db";
    private static final int DEFAULT_DB_VERSION = 1;
    private static final String ID_COLUMN = "id";

    /** One manager per database name, for the application context it was opened with. */
    private static final Map<String, XsDBManager> MANAGERS = new HashMap<String, XsDBManager>();

    /**
     * Called when an existing database is opened with a higher version. Without one, all tables
     * are dropped and made again as they are used.
     */
    public interface DbUpdateListener {
        void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
    }

    private final Context appContext;
    private final SQLiteDatabase db;
    private final boolean debug;
    private final Set<String> createdTables = new HashSet<String>();

    private XsDBManager(Context appContext, String dbName, boolean debug, int dbVersion,
                        final DbUpdateListener listener) {
        this.appContext = appContext;
        this.debug = debug;
        SQLiteOpenHelper helper = new SQLiteOpenHelper(appContext, dbName, null, dbVersion) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                if (listener != null) {
                    listener.onUpgrade(db, oldVersion, newVersion);
                } else {
                    dropAllTables(db);
                }
            }
        };
        db = helper.getWritableDatabase();
    }

    /**
     * The manager of the default database.
     */
    public static XsDBManager create(Context context) {
        return create(context, DEFAULT_DB_NAME, false, DEFAULT_DB_VERSION, null);
    }

    /**
     * The manager of the database dbName, opened at dbVersion; with isDebug every statement is
     * logged.
     */
    public static synchronized XsDBManager create(Context context, String dbName, boolean isDebug,
                                                  int dbVersion, DbUpdateListener listener) {
        Context appContext = context.getApplicationContext();
        XsDBManager manager = MANAGERS.get(dbName);
        if (manager == null || manager.appContext != appContext) {
            manager = new XsDBManager(appContext, dbName, isDebug, dbVersion, listener);
            MANAGERS.put(dbName, manager);
        }
        return manager;
    }

    /**
     * Inserts the bean as a new row and sets the new row id into its "id" field, if it has one.
     */
    public synchronized void save(Object entity) {
        String table = tableOf(entity.getClass());
        long rowId = db.insert(table, null, valuesOf(entity));
        log("insert into " + table + " -> " + rowId);
        Field idField = idField(entity.getClass());
        if (idField != null && rowId != -1) {
            setValue(entity, idField, rowId);
        }
    }

    /**
     * Writes the bean's fields (not its id) into the rows that strWhere selects.
     */
    public synchronized void update(Object entity, String strWhere) {
        String table = tableOf(entity.getClass());
        int rows = db.update(table, valuesOf(entity), emptyToNull(strWhere), null);
        log("update " + table + " where " + strWhere + " -> " + rows);
    }

    /**
     * The row with this id, or null.
     */
    public synchronized <T> T findById(Object id, Class<T> clazz) {
        String table = tableOf(clazz);
        String sql = "SELECT * FROM " + table + " WHERE " + ID_COLUMN + " = ?";
        log(sql);
        List<T> list = query(clazz, sql, new String[]{String.valueOf(id)});
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * The rows that strWhere selects (all rows when it is null or empty).
     */
    public synchronized <T> List<T> findAll(Class<T> clazz, String strWhere) {
        return findAllByWhere(clazz, strWhere);
    }

    /**
     * The rows that strWhere selects (all rows when it is null or empty). The clause may end in
     * an ORDER BY.
     */
    public synchronized <T> List<T> findAllByWhere(Class<T> clazz, String strWhere) {
        String table = tableOf(clazz);
        String sql = "SELECT * FROM " + table;
        if (emptyToNull(strWhere) != null) {
            sql += " WHERE " + strWhere;
        }
        log(sql);
        return query(clazz, sql, null);
    }

    /**
     * Deletes the rows that strWhere selects.
     */
    public synchronized void deleteByWhere(Class<?> clazz, String strWhere) {
        String table = tableOf(clazz);
        int rows = db.delete(table, emptyToNull(strWhere), null);
        log("delete from " + table + " where " + strWhere + " -> " + rows);
    }

    private <T> List<T> query(Class<T> clazz, String sql, String[] args) {
        List<T> list = new ArrayList<T>();
        Cursor cursor = db.rawQuery(sql, args);
        try {
            List<Field> fields = new ArrayList<Field>(columnFields(clazz));
            Field idField = idField(clazz);
            if (idField != null) {
                fields.add(idField);
            }
            while (cursor.moveToNext()) {
                T entity = newInstance(clazz);
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(field == idField ? ID_COLUMN : field.getName());
                    if (index >= 0) {
                        readColumn(cursor, index, entity, field);
                    }
                }
                list.add(entity);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * The table of the class, made when first used.
     */
    private String tableOf(Class<?> clazz) {
        Table annotation = clazz.getAnnotation(Table.class);
        String table = annotation != null ? annotation.name() : clazz.getSimpleName();
        if (!createdTables.contains(table)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table)
                    .append(" (").append(ID_COLUMN).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : columnFields(clazz)) {
                sql.append(", ").append(field.getName()).append(' ').append(sqlType(field.getType()));
            }
            sql.append(')');
            log(sql.toString());
            db.execSQL(sql.toString());
            createdTables.add(table);
        }
        return table;
    }

    private static void dropAllTables(SQLiteDatabase db) {
        List<String> tables = new ArrayList<String>();
        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'"
                + " AND name NOT LIKE 'sqlite_%' AND name != 'android_metadata'", null);
        try {
            while (cursor.moveToNext()) {
                tables.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        for (String table : tables) {
            db.execSQL("DROP TABLE IF EXISTS " + table);
        }
    }

    /**
     * The fields stored as columns, superclass fields first: not static, not transient, of a
     * plain type, and not the id field.
     */
    private static List<Field> columnFields(Class<?> clazz) {
        List<Class<?>> chain = new ArrayList<Class<?>>();
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            chain.add(0, c);
        }
        List<Field> fields = new ArrayList<Field>();
        Set<String> names = new HashSet<String>();
        for (Class<?> c : chain) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || sqlType(field.getType()) == null || ID_COLUMN.equalsIgnoreCase(field.getName())
                        || !names.add(field.getName().toLowerCase())) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    /**
     * The bean's field named "id" (any case) of an integer type, or null.
     */
    private static Field idField(Class<?> clazz) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Class<?> type = field.getType();
                if (ID_COLUMN.equalsIgnoreCase(field.getName()) && !Modifier.isStatic(field.getModifiers())
                        && (type == int.class || type == Integer.class || type == long.class || type == Long.class)) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        return null;
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        return null;
    }

    private static ContentValues valuesOf(Object entity) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columnFields(entity.getClass())) {
                Object value = field.get(entity);
                String name = field.getName();
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof String) {
                    values.put(name, (String) value);
                } else if (value instanceof Boolean) {
                    values.put(name, (Boolean) value ? 1 : 0);
                } else if (value instanceof Float || value instanceof Double) {
                    values.put(name, ((Number) value).doubleValue());
                } else {
                    values.put(name, ((Number) value).longValue());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    private static void readColumn(Cursor cursor, int index, Object entity, Field field) {
        Class<?> type = field.getType();
        if (cursor.isNull(index)) {
            if (!type.isPrimitive()) {
                setValue(entity, field, null);
            }
            return;
        }
        Object value;
        if (type == String.class) {
            value = cursor.getString(index);
        } else if (type == boolean.class || type == Boolean.class) {
            value = cursor.getLong(index) != 0;
        } else if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            value = cursor.getDouble(index);
        } else {
            value = cursor.getLong(index);
        }
        setValue(entity, field, value);
    }

    /**
     * Sets a field, converting a Long or Double to the field's number type.
     */
    private static void setValue(Object entity, Field field, Object value) {
        Class<?> type = field.getType();
        if (value instanceof Number) {
            Number number = (Number) value;
            if (type == int.class || type == Integer.class) {
                value = number.intValue();
            } else if (type == long.class || type == Long.class) {
                value = number.longValue();
            } else if (type == short.class || type == Short.class) {
                value = number.shortValue();
            } else if (type == float.class || type == Float.class) {
                value = number.floatValue();
            } else if (type == double.class || type == Double.class) {
                value = number.doubleValue();
            }
        }
        try {
            field.set(entity, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <T> T newInstance(Class<T> clazz) {
        try {
            Constructor<T> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no usable no-argument constructor in " + clazz, e);
        }
    }

    private static String emptyToNull(String strWhere) {
        return strWhere == null || strWhere.trim().isEmpty() ? null : strWhere;
    }

    private void log(String message) {
        if (debug) {
            Log.d(TAG, message);
        }
    }
}

// Stand-in for xUtils 2 (not served on Maven Central): stores annotated entity objects as rows of SQLite tables through android.database.sqlite.
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DbUtils {
    private static final Map<String, DbUtils> INSTANCES = new HashMap<String, DbUtils>();

    private final SQLiteDatabase database;
    private final Set<Class<?>> createdTables = new HashSet<Class<?>>();

    private DbUtils(SQLiteDatabase database) {
        this.database = database;
    }

    public static DbUtils create(Context context) {
        return create(context, "xUtils.db");
    }

    public static synchronized DbUtils create(Context context, String dbName) {
        String path = context.getApplicationContext().getDatabasePath(dbName).getAbsolutePath();
        DbUtils db = INSTANCES.get(path);
        if (db == null || !db.database.isOpen()) {
            db = new DbUtils(context.getApplicationContext().openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
            INSTANCES.put(path, db);
        }
        return db;
    }

    // ---- writing ----

    public synchronized void save(Object entity) throws DbException {
        // Inserts with CONFLICT_REPLACE and writes the new row id into a zero or null
        // auto-increment id, so this save acts like xUtils 2's saveBindingId and replace together;
        // xUtils 2's save runs a plain INSERT, fails on an existing id and leaves the id field
        // unset.
        Entity e = entity(entity.getClass());
        try {
            ContentValues values = e.values(entity, !e.isAutoId() || !isZero(e.id.get(entity)));
            long rowId = database.insertWithOnConflict(e.table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            if (rowId == -1) throw new DbException("insert into " + e.table + " failed");
            if (e.isAutoId() && isZero(e.id.get(entity))) {
                if (e.id.getType() == int.class || e.id.getType() == Integer.class) e.id.set(entity, (int) rowId);
                else e.id.set(entity, rowId);
            }
        } catch (IllegalAccessException ex) {
            throw new DbException(ex);
        }
    }

    public synchronized void saveOrUpdate(Object entity) throws DbException {
        Entity e = entity(entity.getClass());
        Object id = e.idValue(entity);
        if (id != null && !(e.isAutoId() && isZero(id)) && findById(entity.getClass(), id) != null) {
            update(entity);
        } else {
            save(entity);
        }
    }

    public synchronized void update(Object entity, String... updateColumnNames) throws DbException {
        Entity e = entity(entity.getClass());
        Object id = e.idValue(entity);
        if (id == null) throw new DbException("update: " + entity.getClass().getName() + " has no id value");
        ContentValues values = e.values(entity, false);
        if (updateColumnNames != null && updateColumnNames.length > 0) {
            ContentValues only = new ContentValues();
            for (String name : updateColumnNames) {
                if (!values.containsKey(name)) continue;
                Object v = values.get(name);
                if (v == null) only.putNull(name);
                else putValue(only, name, v);
            }
            values = only;
        }
        try {
            database.update(e.table, values, e.idColumn + "=?", new String[]{sqlString(id)});
        } catch (RuntimeException ex) {
            throw new DbException(ex);
        }
    }

    public synchronized void delete(Object entity) throws DbException {
        Entity e = entity(entity.getClass());
        Object id = e.idValue(entity);
        if (id == null) throw new DbException("delete: " + entity.getClass().getName() + " has no id value");
        exec("DELETE FROM \"" + e.table + "\" WHERE " + e.idColumn + "='" + sqlString(id).replace("'", "''") + "'");
    }

    public synchronized void delete(Class<?> entityType, WhereBuilder whereBuilder) throws DbException {
        Entity e = entity(entityType);
        exec("DELETE FROM \"" + e.table + "\"" + (whereBuilder == null ? "" : " WHERE " + whereBuilder));
    }

    public synchronized void deleteAll(List<?> entities) throws DbException {
        if (entities == null) return;
        for (Object entity : entities) delete(entity);
    }

    public synchronized void deleteAll(Class<?> entityType) throws DbException {
        delete(entityType, null);
    }

    // ---- reading ----

    @SuppressWarnings("unchecked")
    public synchronized <T> T findById(Class<T> entityType, Object idValue) throws DbException {
        Entity e = entity(entityType);
        List<Object> rows = query(e, "SELECT * FROM \"" + e.table + "\" WHERE " + e.idColumn + "='"
                + sqlString(idValue).replace("'", "''") + "' LIMIT 1");
        return rows.isEmpty() ? null : (T) rows.get(0);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T findFirst(Selector selector) throws DbException {
        List<Object> rows = query(entity(selector.getEntityType()), selector.limit(1).toString());
        return rows.isEmpty() ? null : (T) rows.get(0);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> List<T> findAll(Selector selector) throws DbException {
        // The table is created when missing, so an entity type never saved gives an empty list
        // here, whereas xUtils 2 returns null when the table does not exist.
        return (List<T>) query(entity(selector.getEntityType()), selector.toString());
    }

    public synchronized <T> List<T> findAll(Class<T> entityType) throws DbException {
        return findAll(Selector.from(entityType));
    }

    public synchronized long count(Selector selector) throws DbException {
        entity(selector.getEntityType());
        Cursor c = null;
        try {
            c = database.rawQuery("SELECT COUNT(*) FROM (" + selector + ")", null);
            return c.moveToFirst() ? c.getLong(0) : 0;
        } catch (RuntimeException ex) {
            throw new DbException(ex);
        } finally {
            if (c != null) c.close();
        }
    }

    // ---- internals ----

    private void exec(String sql) throws DbException {
        try {
            database.execSQL(sql);
        } catch (RuntimeException ex) {
            throw new DbException(ex);
        }
    }

    private List<Object> query(Entity e, String sql) throws DbException {
        List<Object> result = new ArrayList<Object>();
        Cursor c = null;
        try {
            c = database.rawQuery(sql, null);
            while (c.moveToNext()) result.add(e.read(c));
        } catch (RuntimeException ex) {
            throw new DbException(ex);
        } finally {
            if (c != null) c.close();
        }
        return result;
    }

    private Entity entity(Class<?> type) throws DbException {
        Entity e = new Entity(type);
        if (!createdTables.contains(type)) {
            exec(e.createSql());
            createdTables.add(type);
        }
        return e;
    }

    private static boolean isZero(Object id) {
        return id == null || (id instanceof Number && ((Number) id).longValue() == 0);
    }

    private static String sqlString(Object value) {
        if (value instanceof Boolean) return (Boolean) value ? "1" : "0";
        if (value instanceof Date) return String.valueOf(((Date) value).getTime());
        return String.valueOf(value);
    }

    private static void putValue(ContentValues values, String name, Object v) {
        if (v instanceof Integer) values.put(name, (Integer) v);
        else if (v instanceof Long) values.put(name, (Long) v);
        else if (v instanceof Double) values.put(name, (Double) v);
        else if (v instanceof Float) values.put(name, (Float) v);
        else if (v instanceof Short) values.put(name, (Short) v);
        else if (v instanceof Byte) values.put(name, (Byte) v);
        else if (v instanceof byte[]) values.put(name, (byte[]) v);
        else values.put(name, String.valueOf(v));
    }

    /** The table of one entity class: its name, id field and column fields. */
    private static final class Entity {
        final Class<?> type;
        final String table;
        final Map<String, Field> columns = new LinkedHashMap<String, Field>();
        Field id;
        String idColumn = "id";

        Entity(Class<?> type) throws DbException {
            this.type = type;
            Table t = type.getAnnotation(Table.class);
            table = t != null && t.name().length() > 0 ? t.name() : type.getName().replace('.', '_');
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int m = f.getModifiers();
                    if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic() || !isSimple(f.getType())) continue;
                    Column col = f.getAnnotation(Column.class);
                    String name = col != null && col.column().length() > 0 ? col.column() : f.getName();
                    if (columns.containsKey(name)) continue;
                    f.setAccessible(true);
                    columns.put(name, f);
                    // Only a field named id or _id becomes the key here, while xUtils 2 first
                    // takes a field marked with its Id annotation.
                    if (id == null && ("id".equals(name) || "_id".equals(name))) {
                        id = f;
                        idColumn = name;
                    }
                }
            }
        }

        boolean isAutoId() {
            return id != null && id.getAnnotation(NoAutoIncrement.class) == null
                    && (id.getType() == int.class || id.getType() == Integer.class
                    || id.getType() == long.class || id.getType() == Long.class);
        }

        Object idValue(Object entity) throws DbException {
            if (id == null) return null;
            try {
                return id.get(entity);
            } catch (IllegalAccessException ex) {
                throw new DbException(ex);
            }
        }

        String createSql() {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(table).append("\" (");
            if (id == null) {
                sql.append("\"id\" INTEGER PRIMARY KEY AUTOINCREMENT");
            } else {
                sql.append('"').append(idColumn).append("\" ").append(isAutoId() ? "INTEGER PRIMARY KEY AUTOINCREMENT"
                        : sqlType(id.getType()) + " PRIMARY KEY");
            }
            for (Map.Entry<String, Field> col : columns.entrySet()) {
                if (col.getValue() == id) continue;
                sql.append(", \"").append(col.getKey()).append("\" ").append(sqlType(col.getValue().getType()));
            }
            return sql.append(')').toString();
        }

        ContentValues values(Object entity, boolean withId) throws DbException {
            ContentValues values = new ContentValues();
            try {
                for (Map.Entry<String, Field> col : columns.entrySet()) {
                    Field f = col.getValue();
                    if (f == id && !withId) continue;
                    Object v = f.get(entity);
                    if (v == null) values.putNull(col.getKey());
                    else if (v instanceof Boolean) values.put(col.getKey(), (Boolean) v ? 1 : 0);
                    else if (v instanceof Date) values.put(col.getKey(), ((Date) v).getTime());
                    else putValue(values, col.getKey(), v);
                }
            } catch (IllegalAccessException ex) {
                throw new DbException(ex);
            }
            return values;
        }

        Object read(Cursor c) throws DbException {
            try {
                Constructor<?> ctor = type.getDeclaredConstructor();
                ctor.setAccessible(true);
                Object entity = ctor.newInstance();
                for (Map.Entry<String, Field> col : columns.entrySet()) {
                    int i = c.getColumnIndex(col.getKey());
                    if (i < 0 || c.isNull(i)) continue;
                    Field f = col.getValue();
                    Class<?> t = f.getType();
                    if (t == int.class || t == Integer.class) f.set(entity, c.getInt(i));
                    else if (t == long.class || t == Long.class) f.set(entity, c.getLong(i));
                    else if (t == boolean.class || t == Boolean.class) f.set(entity, c.getInt(i) != 0);
                    else if (t == double.class || t == Double.class) f.set(entity, c.getDouble(i));
                    else if (t == float.class || t == Float.class) f.set(entity, c.getFloat(i));
                    else if (t == short.class || t == Short.class) f.set(entity, c.getShort(i));
                    else if (t == byte.class || t == Byte.class) f.set(entity, (byte) c.getInt(i));
                    else if (t == char.class || t == Character.class) {
                        String s = c.getString(i);
                        if (s != null && s.length() > 0) f.set(entity, s.charAt(0));
                    } else if (t == byte[].class) f.set(entity, c.getBlob(i));
                    else if (Date.class.isAssignableFrom(t)) f.set(entity, t == Date.class ? new Date(c.getLong(i)) : new java.sql.Date(c.getLong(i)));
                    else f.set(entity, c.getString(i));
                }
                return entity;
            } catch (NoSuchMethodException ex) {
                throw new DbException(type.getName() + " needs a no-argument constructor");
            } catch (ReflectiveOperationException ex) {
                throw new DbException(ex);
            }
        }

        private static boolean isSimple(Class<?> t) {
            return t.isPrimitive() || t == String.class || t == Integer.class || t == Long.class || t == Boolean.class
                    || t == Double.class || t == Float.class || t == Short.class || t == Byte.class
                    || t == Character.class || t == byte[].class || Date.class.isAssignableFrom(t);
        }

        private static String sqlType(Class<?> t) {
            if (t == double.class || t == Double.class || t == float.class || t == Float.class) return "REAL";
            if (t == String.class || t == char.class || t == Character.class) return "TEXT";
            if (t == byte[].class) return "BLOB";
            return "INTEGER";
        }
    }
}

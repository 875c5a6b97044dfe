/*
 * Stand-in for the KJFrame database (not served by any registry): a SQLite store with one table per
 * entity class and a column per instance field (int or String, as the app's entities hold), as
 * util/DBService uses it.
 */
package org.kymjs.aframe.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class KJDB {
    private final SQLiteDatabase db;

    private KJDB(SQLiteDatabase db) {
        this.db = db;
    }

    public static KJDB create(Context context) {
        return new KJDB(context.openOrCreateDatabase("kjdb.db", Context.MODE_PRIVATE, null));
    }

    public void save(Object entity) {
        List<Field> fields = columns(entity.getClass());
        StringBuilder marks = new StringBuilder("?");
        for (int i = 1; i < fields.size(); i++) {
            marks.append(",?");
        }
        db.execSQL("INSERT INTO " + table(entity.getClass()) + " (" + join(fields, "", ",") + ") VALUES ("
                + marks + ")", values(entity, fields));
    }

    /** Rows in the order they were saved. */
    public <T> List<T> findAll(Class<T> clazz) {
        List<Field> fields = columns(clazz);
        List<T> result = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT * FROM " + table(clazz) + " ORDER BY rowid", null);
        try {
            while (cursor.moveToNext()) {
                T entity = clazz.newInstance();
                for (Field field : fields) {
                    int column = cursor.getColumnIndex(field.getName());
                    if (field.getType() == int.class) {
                        field.setInt(entity, cursor.getInt(column));
                    } else {
                        field.set(entity, cursor.getString(column));
                    }
                }
                result.add(entity);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return result;
    }

    /** Deletes the rows whose every column equals the entity's field. */
    public void delete(Object entity) {
        // This stub matches rows on every column because its tables have no key; KJDB itself
        // deletes by the entity's id.
        List<Field> fields = columns(entity.getClass());
        db.execSQL("DELETE FROM " + table(entity.getClass()) + " WHERE " + join(fields, " IS ?", " AND "),
                values(entity, fields));
    }

    private String table(Class<?> clazz) {
        String name = '"' + clazz.getName().replace('.', '_') + '"';
        db.execSQL("CREATE TABLE IF NOT EXISTS " + name + " (" + join(columns(clazz), "", ",") + ")");
        return name;
    }

    private static List<Field> columns(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Field field : clazz.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static String join(List<Field> fields, String suffix, String separator) {
        StringBuilder sql = new StringBuilder();
        for (Field field : fields) {
            sql.append(sql.length() == 0 ? "" : separator).append('"').append(field.getName()).append('"').append(suffix);
        }
        return sql.toString();
    }

    private static Object[] values(Object entity, List<Field> fields) {
        Object[] values = new Object[fields.size()];
        try {
            for (int i = 0; i < values.length; i++) {
                values[i] = fields.get(i).get(entity);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }
}

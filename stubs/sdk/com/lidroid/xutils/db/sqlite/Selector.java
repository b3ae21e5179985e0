// Stand-in for xUtils 2 (not served on Maven Central): a query on one entity table (where/and, order, limit); toString gives the SQL.
package com.lidroid.xutils.db.sqlite;

import com.lidroid.xutils.db.annotation.Table;

public class Selector {
    private final Class<?> entityType;
    private WhereBuilder where;
    private String orderBy;
    private int limit = -1;

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    public Selector where(String columnName, String op, Object value) {
        where = WhereBuilder.b(columnName, op, value);
        return this;
    }

    public Selector and(String columnName, String op, Object value) {
        if (where == null) return where(columnName, op, value);
        where.and(columnName, op, value);
        return this;
    }

    public Selector orderBy(String columnName) {
        return orderBy(columnName, false);
    }

    public Selector orderBy(String columnName, boolean desc) {
        String part = columnName.trim() + (desc ? " DESC" : " ASC");
        orderBy = orderBy == null ? part : orderBy + ", " + part;
        return this;
    }

    public Selector limit(int limit) {
        this.limit = limit;
        return this;
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    @Override
    public String toString() {
        Table table = entityType.getAnnotation(Table.class);
        String name = table != null && table.name().length() > 0 ? table.name() : entityType.getName().replace('.', '_');
        StringBuilder sql = new StringBuilder("SELECT * FROM \"").append(name).append('"');
        if (where != null) sql.append(" WHERE ").append(where);
        if (orderBy != null) sql.append(" ORDER BY ").append(orderBy);
        if (limit >= 0) sql.append(" LIMIT ").append(limit);
        return sql.toString();
    }
}

// Stand-in for xUtils 2 (not served on Maven Central): builds an SQL WHERE clause (toString gives the SQL).
package com.lidroid.xutils.db.sqlite;

import java.util.Date;

public class WhereBuilder {
    private final StringBuilder sql = new StringBuilder();

    private WhereBuilder() {
    }

    public static WhereBuilder b(String columnName, String op, Object value) {
        return new WhereBuilder().append(null, columnName, op, value);
    }

    public WhereBuilder and(String columnName, String op, Object value) {
        return append("AND", columnName, op, value);
    }

    private WhereBuilder append(String joiner, String columnName, String op, Object value) {
        if (joiner != null && sql.length() > 0) sql.append(' ').append(joiner).append(' ');
        String operator = op.trim();
        sql.append(columnName.trim());
        if (value == null) {
            sql.append("=".equals(operator) ? " IS NULL" : " IS NOT NULL");
        } else {
            // An IN or BETWEEN with an array or collection value is quoted whole as one string,
            // where xUtils 2 expands its elements.
            sql.append(' ').append(operator).append(' ').append(literal(value));
        }
        return this;
    }

    private static String literal(Object value) {
        if (value instanceof Boolean) return (Boolean) value ? "1" : "0";
        if (value instanceof Date) return String.valueOf(((Date) value).getTime());
        if (value instanceof Number) return value.toString();
        return "'" + value.toString().replace("'", "''") + "'";
    }

    @Override
    public String toString() {
        return sql.toString();
    }
}

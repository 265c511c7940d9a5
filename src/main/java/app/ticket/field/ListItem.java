package app.ticket.field;

import app.language.FieldType;

/**
 * A transaction list item: its kind, its sort priority (TransactionMapper sorts descending) and
 * its background colour.
 */
public abstract class ListItem {
    private final FieldType fieldType;
    private final int priority;
    private final String bgColor;

    public ListItem(FieldType fieldType, int priority, String bgColor) {
        this.fieldType = fieldType;
        this.priority = priority;
        this.bgColor = bgColor;
    }

    public FieldType getFieldType() {
        return fieldType;
    }

    public int getPriority() {
        return priority;
    }

    public String getBgColor() {
        return bgColor;
    }
}

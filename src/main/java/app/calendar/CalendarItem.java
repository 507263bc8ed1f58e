/*
 * Immutable value for one calendar: its id, display name, and owning account name and type.
 * InsertCalendarEventContinuation reads the id to target the event insert and the account fields
 * to build the sync-adapter URI and the sync request. Two items are equal only when all four
 * fields match, and hashCode mixes the same four fields.
 */
package app.calendar;

import java.util.Objects;

import app.util.StringUtils;

public final class CalendarItem {
    public final long calendarId;
    public final String name;
    public final String accountName;
    public final String accountType;

    public CalendarItem(String name, String accountName, long calendarId, String accountType) {
        this.calendarId = calendarId;
        this.name = name;
        this.accountName = accountName;
        this.accountType = accountType;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CalendarItem)) {
            return false;
        }
        CalendarItem other = (CalendarItem) o;
        // The cheap primitive id comparison runs before the three string comparisons, which are
        // null-tolerant through Objects.equals.
        if (this.calendarId != other.calendarId) {
            return false;
        }
        if (!Objects.equals(this.name, other.name)) {
            return false;
        }
        if (!Objects.equals(this.accountName, other.accountName)) {
            return false;
        }
        if (!Objects.equals(this.accountType, other.accountType)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = Long.hashCode(this.calendarId);
        // The id hash is multiplied by 31 before name is combined; accountName is then combined
        // into that result with the same multiplier.
        result = StringUtils.hashCombine(this.name, result * 31, 31);
        result = StringUtils.hashCombine(this.accountName, result, 31);
        // accountType is dereferenced directly here, so hashing needs a non-null accountType,
        // while equals accepts null in all three string fields.
        return this.accountType.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "ItemCalendar(id=" + this.calendarId + ", name=" + this.name + ", accountName=" + this.accountName + ", accountType=" + this.accountType + ")";
    }
}

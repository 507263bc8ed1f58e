/*
 * Two period lengths, a month or a year.
 */
package model;

public enum Period {
    MONTH,
    YEAR
}

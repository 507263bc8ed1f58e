/*
 * Device permission kinds, named by lower-case constants such as camera and gps.
 */
package model;

public enum Permission {
    camera,
    mic,
    push,
    background,
    location,
    activityRecognition,
    gps
}

/*
 * Empty public class: it declares no fields, methods or explicit constructors.
 */
package ai.myfamily.android.view.fragments.dialogs;

public class SelectTimeIntervalDialog {
}

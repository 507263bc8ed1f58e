package adapters;

/**
 * The screen that TaskAdapter's row actions report to (TasksActivity).
 */
public interface TaskItemListener {
}

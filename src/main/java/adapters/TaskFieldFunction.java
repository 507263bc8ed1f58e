/*
 * Picks one value from its input depending on kind: a task's created or completed date, or a
 * preview key built from a string.
 */
package adapters;

import ai.myfamily.android.core.model.Task;

import app.util.StringUtils;

import java.util.function.Function;

// Функция для получения даты задачи или ключа превью для строки
public final class TaskFieldFunction implements Function {


    /**
     * Kinds 0 and 1 expect a Task as input; any other kind expects a String and passes it to
     * StringUtils.concatPair with the suffix "-preview#".
     */
    public final int kind;

    public TaskFieldFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        switch (kind){
            case 0:
                return ((Task) value).createdDate;
            case  1:
                return ((Task) value).completeDate;
            default:
                return StringUtils.concatPair((String) value, "-preview#");
        }
    }
}

package ai.myfamily.android.core.db.converters;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Конвертер для хранения List&lt;String&gt; в Room как JSON строка
 */
public class StringListConverter {

    /**
     * Преобразование JSON строки в List&lt;String&gt;
     *
     * @param value JSON строка из БД
     * @return List&lt;String&gt; или null
     */
    @TypeConverter
    public static List<String> fromString(String value) {
        if (value == null) {
            return null;
        }
        Gson gson = new Gson();
        Type listType = TypeToken.getParameterized(ArrayList.class, String.class).getType();
        return gson.fromJson(value, listType);
    }

    /**
     * Преобразование List&lt;String&gt; в JSON строку
     *
     * @param list List&lt;String&gt; для сохранения
     * @return JSON строка или null
     */
    @TypeConverter
    public static String toString(List<String> list) {
        if (list == null) {
            return null;
        }
        Gson gson = new Gson();
        return gson.toJson(list);
    }
}

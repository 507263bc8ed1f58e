/*
 * Builds default user settings from the device locale: its language, a map provider and the normal
 * map style.
 */
package ai.myfamily.android.core.model;

import java.util.Locale;

import lombok.Data;
import model.MapProvider;
import model.MapStyle;

@Data
public class Settings {
    private String language;
    private MapProvider mapProvider;
    private MapStyle mapType;

    public Settings (){
        language = Locale.getDefault().getLanguage();

        // Only the language code "ru" selects Yandex; any other code, such as "en", gets Google.
        if (language.equals("ru")){
            mapProvider = MapProvider.YANDEX;
        } else {
            mapProvider = MapProvider.GOOGLE;
        }

        mapType = MapStyle.NORMAL;
    }
}

/*
 * Holds a list of promo codes, loaded from a bundled JSON asset with Gson, given directly, or left
 * empty, and answers whether a code allows monthly or yearly billing. Both checks find the first
 * entry whose code equals the argument by linear search, then look at its period list.
 */
package app.calendar;

import ai.myfamily.android.core.model.PromoCode;

import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import java.nio.charset.StandardCharsets;
import java.util.Objects;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import model.Period;

public final class PromoCodeStore {
    /**
     * Raw list whose elements the lookups cast to PromoCode.
     */
    public final List promoCodes;

    /**
     * Reads the whole promocodes.json asset as UTF-8 text and parses it as a list of PromoCode;
     * any failure, including a checked IOException, is rethrown unchanged through sneakyThrow.
     */
    public PromoCodeStore(AssetManager assets) {
        try {
            InputStream stream = assets.open("promocodes.json");
            Reader streamReader = new InputStreamReader(stream, StandardCharsets.UTF_8);
            Reader reader;
            if (streamReader instanceof BufferedReader) {
                reader = (BufferedReader) streamReader;
            } else {
                reader = new BufferedReader(streamReader, 8192);
            }

            String json;
            try {
                StringWriter buffer = new StringWriter();
                char[] chars = new char[8192];
                for (int read = reader.read(chars); read >= 0; read = reader.read(chars)) {
                    buffer.write(chars, 0, read);
                }
                json = buffer.toString();
            } finally {
                reader.close();
            }

            // TypeToken keeps the element type that erasure would drop, so Gson builds PromoCode
            // objects rather than maps.
            Type type = TypeToken.getParameterized(List.class, PromoCode.class).getType();
            Object parsed = new Gson().fromJson(json, type);
            this.promoCodes = (List) parsed;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public PromoCodeStore() {
        promoCodes = new ArrayList<>();
    }

    public PromoCodeStore(ArrayList promoCodes) {
        this.promoCodes = promoCodes;
    }

    /**
     * Returns true unless the code is found with a non-null period list lacking MONTH: an unknown
     * code or a null list allows the month, while a list holding only YEAR does not.
     */
    public final boolean allowsMonth(String code) {
        Iterator iterator = ((Iterable) promoCodes).iterator();
        Object found;
        do {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }
            found = iterator.next();
        } while (!Objects.equals(((PromoCode) found).getCode(), code));

        PromoCode promoCode = (PromoCode) found;
        boolean restricted = false;
        if (promoCode != null) {
            List<Period> period = promoCode.getPeriod();
            if (period != null && !period.contains(Period.MONTH)) {
                restricted = true;
            }
        }
        return !restricted;
    }

    /**
     * Same rule as allowsMonth applied to YEAR: an entry whose period list is just MONTH yields
     * false.
     */
    public final boolean allowsYear(String code) {
        Iterator iterator = ((Iterable) promoCodes).iterator();
        Object found;
        do {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }
            found = iterator.next();
        } while (!Objects.equals(((PromoCode) found).getCode(), code));

        PromoCode promoCode = (PromoCode) found;
        boolean restricted = false;
        if (promoCode != null) {
            List<Period> period = promoCode.getPeriod();
            if (period != null && !period.contains(Period.YEAR)) {
                restricted = true;
            }
        }
        return !restricted;
    }

    /**
     * T is inferred as an unchecked type at the call, so the compiler accepts rethrowing any
     * Throwable; the RuntimeException return type lets the caller write throw, ending the
     * constructor without assigning the final field.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

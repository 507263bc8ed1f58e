/*
 * Seeds a places store with a fixed catalogue of discount locations as soon as the repository is
 * built. The constructor stores its two collaborators, parses an embedded JSON array into
 * PromoPlace objects with Gson, and hands each object in turn to PlacesDAO.savePromoPlace. All of
 * this runs inside the constructor, so every new instance repeats the whole parse-and-save pass on
 * the thread that creates it, and nothing has to be called afterwards to load the data. The DAO
 * and executor references are exposed as public final fields and stay fixed for the life of the
 * instance.
 */
package repository;

import ai.myfamily.android.core.db.dao.PlacesDAO;
import ai.myfamily.android.core.model.PromoPlace;
import android.util.Log;
import com.google.gson.Gson;
import app.common.NotificationHelper;

import java.util.concurrent.Executor;

/**
 * Holds the DAO and executor and performs the seeding pass at construction time; being final, it
 * cannot be subclassed, so the only way to obtain one is through this constructor, and every
 * construction writes the full catalogue again. How repeated saves of the same entries behave
 * (replacing rows, duplicating them or failing) is decided by savePromoPlace, not here.
 */
public final class PromoPlaceRepository
{

    /**
     * Data access object that receives every parsed place; the constructor's loop calls it through
     * the parameter of the same name, which refers to the same object once assignment has run.
     * Being final and public, callers can read it but never reassign it after construction.
     */
    public final PlacesDAO placesDao;
    /**
     * Executor supplied by the caller and kept for the instance's lifetime. The seeding pass in
     * the constructor does not go through it: the saves run directly on the constructing thread,
     * so any caller that must not block should create the repository off that thread itself.
     */
    public final Executor executor;

    /**
     * Builds the repository and immediately seeds the store. The steps run in a fixed order: log,
     * assign both fields, create the parser, parse the embedded text, then save each entry in
     * array order. A null placesDao is stored without complaint but makes the first save call
     * throw NullPointerException, because the parsed array is never empty; a null executor is
     * simply stored. Any exception from parsing or saving propagates out, so no instance is
     * returned in that case.
     */
    public PromoPlaceRepository (PlacesDAO placesDao, Executor executor) {
        // Passes the debug priority constant from android.util.Log, the tag "PlaceRepo" and a
        // fixed message to NotificationHelper.log before any other work, so a construction attempt
        // leaves this call behind even if the later parse or saves throw.
        NotificationHelper.log(Log.DEBUG, "PlaceRepo", "PROMO PLACES REPOSITORY CONSTRUCTOR");
        // Assigned before the seeding loop; since the field is final, Java requires it to be set
        // on every path through the constructor, and this is the only assignment it will ever get.
        this.placesDao = placesDao;
        // Stored only; none of the constructor's later steps read it, so its value has no effect
        // on how or where the seeding saves run.
        this.executor = executor;

        // A default Gson instance: no custom type adapters, naming policy or field exclusions are
        // registered, so each JSON key must match a PromoPlace field as Gson's default name-based
        // mapping sees it for the value to land anywhere. It is created per construction and
        // dropped when the constructor returns.
        Gson gson = new Gson();

        String json =         "[\n" +
                "    {\n" +
                "        \"name\":\"Pharmacy \\\"Example One\\\"\",\n" +
                "        \"nameRu\":\"Аптека \\\"Пример-1\\\"\",\n" +
                "        \"address\":\"Example Street 1, 80А, MO, Lyubertsy\",\n" +
                "        \"addressRu\":\"ул. Примерная-1, д. 80а, МО, г. Люберцы\",\n" +
                "        \"timeWork\":\"Daily 09:00 - 22:00\",\n" +
                "        \"timeWorkRu\":\"Ежедневно 09:00 - 22:00\",\n" +
                "        \"link\":\"https://pharmacy-one.example/sale/discount-5/\",\n" +
                "        \"discount\":5,\n" +
                "        \"lat\":55.68357900,\n" +
                "        \"lng\":37.86469000,\n" +
                "        \"logo\":\"rosapteka\",\n" +
                "        \"phone\":\"8(000)000-00-01\",\n" +
                "        \"promoId\":\"ee826e2c-f3c5-4980-bd7d-155fef126065\",\n" +
                "        \"qrcode\":\"https://pharmacy-one.example/sale/promo5\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"name\":\"Pharmacy \\\"Example One\\\"\",\n" +
                "        \"nameRu\":\"Аптека \\\"Пример-1\\\"\",\n" +
                "        \"address\":\"Example Street 2, 36/50, Moscow\",\n" +
                "        \"addressRu\":\"ул. Примерная-2, д. 36/50, г. Москва\",\n" +
                "        \"timeWork\":\"Daily 09:00 - 22:00\",\n" +
                "        \"timeWorkRu\":\"Ежедневно 09:00 - 22:00\",\n" +
                "        \"link\":\"https://pharmacy-one.example/sale/discount-5/\",\n" +
                "        \"discount\":5,\n" +
                "        \"lat\":55.72229400,\n" +
                "        \"lng\":37.62153400,\n" +
                "        \"logo\":\"rosapteka\",\n" +
                "        \"phone\":\"8(000)000-00-02\",\n" +
                "        \"promoId\":\"53e62b14-1ba9-4223-90f0-640d96e957c3\",\n" +
                "        \"qrcode\":\"https://pharmacy-one.example/sale/promo5\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"name\":\"Pharmacy \\\"Example One\\\"\",\n" +
                "        \"nameRu\":\"Аптека \\\"Пример-1\\\"\",\n" +
                "        \"address\":\"Example Street 3, 42 housing 2, Moscow\",\n" +
                "        \"addressRu\":\"ул. Примерная-3, д. 42, корп. 2, г. Москва\",\n" +
                "        \"timeWork\":\"Daily 09:00 - 22:00\",\n" +
                "        \"timeWorkRu\":\"Ежедневно 09:00 - 22:00\",\n" +
                "        \"link\":\"https://pharmacy-one.example/sale/discount-5/\",\n" +
                "        \"discount\":5,\n" +
                "        \"lat\":55.73499300,\n" +
                "        \"lng\":37.47437200,\n" +
                "        \"logo\":\"rosapteka\",\n" +
                "        \"phone\":\"8(000)000-00-03\",\n" +
                "        \"promoId\":\"569a7ccd-0a11-4f08-8ad4-bf93557c3466\",\n" +
                "        \"qrcode\":\"https://pharmacy-one.example/sale/promo5\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"name\":\"Pharmacy \\\"Example Two\\\"\",\n" +
                "        \"nameRu\":\"Аптека \\\"Пример-2\\\"\",\n" +
                "        \"address\":\"Example Street 4, 40/1, Moscow\",\n" +
                "        \"addressRu\":\"ул. Примерная-4, д. 40/1, г. Москва\",\n" +
                "        \"timeWork\":\"Daily 09:00 - 22:00\",\n" +
                "        \"timeWorkRu\":\"Ежедневно 09:00 - 22:00\",\n" +
                "        \"link\":\"https://pharmacy-two.example/sale/discount-10/\",\n" +
                "        \"discount\":10,\n" +
                "        \"lat\":55.73786700,\n" +
                "        \"lng\":37.59488100,\n" +
                "        \"logo\":\"unifarma\",\n" +
                "        \"phone\":\"8(000)000-00-04\",\n" +
                "        \"promoId\":\"21a6c138-39c6-4a64-b940-9e05cdf97580\",\n" +
                "        \"qrcode\":\"https://pharmacy-two.example/sale/promo10/\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"name\":\"Pharmacy \\\"Example One\\\"\",\n" +
                "        \"nameRu\":\"Аптека \\\"Пример-1\\\"\",\n" +
                "        \"address\":\"Example Street 5, 25А, Moscow\",\n" +
                "        \"addressRu\":\"ул. Примерная-5, д. 25а, г. Москва\",\n" +
                "        \"timeWork\":\"Mo-Fr: 08:00 - 22:00\\nSa-Su: 09:00 - 22:00\",\n" +
                "        \"timeWorkRu\":\"Пн-пт: 08:00 - 22:00\\nСб-Вс: 09:00 - 22:00\",\n" +
                "        \"link\":\"https://pharmacy-one.example/sale/discount-5/\",\n" +
                "        \"discount\":5,\n" +
                "        \"lat\":55.87997000,\n" +
                "        \"lng\":37.64560900,\n" +
                "        \"logo\":\"rosapteka\",\n" +
                "        \"phone\":\"8(000)000-00-05\",\n" +
                "        \"promoId\":\"7b41956d-a149-43b7-bd73-a74326cf0fa8\",\n" +
                "        \"qrcode\":\"https://pharmacy-one.example/sale/promo5\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"name\":\"Pharmacy \\\"Example One\\\"\",\n" +
                "        \"nameRu\":\"Аптека \\\"Пример-1\\\"\",\n" +
                "        \"address\":\"Example Street 6, 5, MO, Kotelniki\",\n" +
                "        \"addressRu\":\"ул. Примерная-6, д. 5, МО, г. Котельники\",\n" +
                "        \"timeWork\":\"Mo-Fr: 8:00 - 22:00\\nSa-Su: 09:00 - 22:00\",\n" +
                "        \"timeWorkRu\":\"Пн-пт: 8:00 - 22:00\\nСб-Вс: 09:00 - 22:00\",\n" +
                "        \"link\":\"https://pharmacy-one.example/sale/discount-5/\",\n" +
                "        \"discount\":5,\n" +
                "        \"lat\":55.66663474541278,\n" +
                "        \"lng\":37.86010852754932,\n" +
                "        \"logo\":\"rosapteka\",\n" +
                "        \"phone\":\"8(000)000-00-06\",\n" +
                "        \"promoId\":\"bf531e15-dd44-437d-b77f-44eef355cb3a\",\n" +
                "        \"qrcode\":\"https://pharmacy-one.example/sale/promo5\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"name\":\"Pharmacy \\\"Example One\\\"\",\n" +
                "        \"nameRu\":\"Аптека \\\"Пример-1\\\"\",\n" +
                "        \"address\":\"Example Street 7, 18, Moscow\",\n" +
                "        \"addressRu\":\"ул. Примерная-7, д. 18, г. Москва\",\n" +
                "        \"timeWork\":\"Mo-Fr: 8:00 - 22:00\\nSa-Su: 09:00 - 22:00\",\n" +
                "        \"timeWorkRu\":\"Пн-пт: 8:00 - 22:00\\nСб-Вс: 09:00 - 22:00\",\n" +
                "        \"link\":\"https://pharmacy-one.example/sale/discount-5/\",\n" +
                "        \"discount\":5,\n" +
                "        \"lat\":55.87092500,\n" +
                "        \"lng\":37.68273600,\n" +
                "        \"logo\":\"rosapteka\",\n" +
                "        \"phone\":\"8(000)000-00-07\",\n" +
                "        \"promoId\":\"b858f0cf-e011-4a40-8578-e1b3e37c01a0\",\n" +
                "        \"qrcode\":\"https://pharmacy-one.example/sale/promo5\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"name\":\"Pharmacy \\\"Example One\\\"\",\n" +
                "        \"nameRu\":\"Аптека \\\"Пример-1\\\"\",\n" +
                "        \"address\":\"Example Street 1, 49 housing 2, MO, Lyubertsy\",\n" +
                "        \"addressRu\":\"ул. Примерная-1, д. 49, корп. 2, МО, г. Люберцы\",\n" +
                "        \"timeWork\":\"Daily 09:00 - 22:00\",\n" +
                "        \"timeWorkRu\":\"Ежедневно 09:00 - 22:00\",\n" +
                "        \"link\":\"https://pharmacy-one.example/sale/discount-5/\",\n" +
                "        \"discount\":5,\n" +
                "        \"lat\":55.68042200,\n" +
                "        \"lng\":37.87477800,\n" +
                "        \"logo\":\"rosapteka\",\n" +
                "        \"phone\":\"8(000)000-00-08\",\n" +
                "        \"promoId\":\"64fa2cd2-e75b-434e-a672-2a2c68d7d03d\",\n" +
                "        \"qrcode\":\"https://pharmacy-one.example/sale/promo5\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"name\":\"Pharmacy \\\"Example Two\\\"\",\n" +
                "        \"nameRu\":\"Аптека \\\"Пример-2\\\"\",\n" +
                "        \"address\":\"Example Street 8, 2, Moscow\",\n" +
                "        \"addressRu\":\"ул. Примерная-8, д. 2, г. Москва\",\n" +
                "        \"timeWork\":\"Daily 10:00 - 22:00\",\n" +
                "        \"timeWorkRu\":\"Ежедневно 10:00 - 22:00\",\n" +
                "        \"link\":\"https://pharmacy-two.example/sale/discount-10/\",\n" +
                "        \"discount\":10,\n" +
                "        \"lat\":55.77080600,\n" +
                "        \"lng\":37.56421200,\n" +
                "        \"logo\":\"unifarma\",\n" +
                "        \"phone\":\"8(000)000-00-09\",\n" +
                "        \"promoId\":\"3781b39f-580e-4010-8daa-ced53904a4a8\",\n" +
                "        \"qrcode\":\"https://pharmacy-two.example/sale/promo10/\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"name\":\"Pharmacy \\\"Example One\\\"\",\n" +
                "        \"nameRu\":\"Аптека \\\"Пример-1\\\"\",\n" +
                "        \"address\":\"Example Street 9, 15, Moscow\",\n" +
                "        \"addressRu\":\"ул. Примерная-9, д. 15, г. Москва\",\n" +
                "        \"timeWork\":\"Daily 09:00 - 22:00\",\n" +
                "        \"timeWorkRu\":\"Ежедневно 09:00 - 22:00\",\n" +
                "        \"link\":\"https://pharmacy-one.example/sale/discount-5/\",\n" +
                "        \"discount\":5,\n" +
                "        \"lat\":55.82173000,\n" +
                "        \"lng\":37.66026900,\n" +
                "        \"logo\":\"rosapteka\",\n" +
                "        \"phone\":\"8(000)000-00-10\",\n" +
                "        \"promoId\":\"07c52abf-dda1-4687-8932-436b9cc9521b\",\n" +
                "        \"qrcode\":\"https://pharmacy-one.example/sale/promo5\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"name\":\"Pharmacy \\\"Example One\\\"\",\n" +
                "        \"nameRu\":\"Аптека \\\"Пример-1\\\"\",\n" +
                "        \"address\":\"Example Street 10, 10, Moscow\",\n" +
                "        \"addressRu\":\"ул. Примерная-10, д. 10, МО, г. Щербинка\",\n" +
                "        \"timeWork\":\"Mo-Fr: 08:00 - 22:00\\nSa-Su: 09:00 - 22:00\",\n" +
                "        \"timeWorkRu\":\"Пн-пт: 08:00 до 22:00\\nСб-Вс: 09:00 - 22:00\",\n" +
                "        \"link\":\"https://pharmacy-one.example/sale/discount-5/\",\n" +
                "        \"discount\":5,\n" +
                "        \"lat\":55.50375700,\n" +
                "        \"lng\":37.53541200,\n" +
                "        \"logo\":\"rosapteka\",\n" +
                "        \"phone\":\"8(000)000-00-11\",\n" +
                "        \"promoId\":\"d534e165-22da-4c62-a348-c36580fb311e\",\n" +
                "        \"qrcode\":\"https://pharmacy-one.example/sale/promo5\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"name\":\"Pharmacy \\\"Example One\\\"\",\n" +
                "        \"nameRu\":\"Аптека \\\"Пример-1\\\"\",\n" +
                "        \"address\":\"Example Street 11, 12, MO, Otradnoe\",\n" +
                "        \"addressRu\":\"ул. Примерная-11, д. 12, МО, г. Красногорск, п. Отрадное\",\n" +
                "        \"timeWork\":\"Daily 09:00 - 22:00\",\n" +
                "        \"timeWorkRu\":\"Ежедневно 09:00 - 22:00\",\n" +
                "        \"link\":\"https://pharmacy-one.example/sale/discount-5/\",\n" +
                "        \"discount\":5,\n" +
                "        \"lat\":55.87379900,\n" +
                "        \"lng\":37.31565800,\n" +
                "        \"logo\":\"rosapteka\",\n" +
                "        \"phone\":\"8(000)000-00-12\",\n" +
                "        \"promoId\":\"09284625-ad6b-416b-87b4-338b89f1d929\",\n" +
                "        \"qrcode\":\"https://pharmacy-one.example/sale/promo5\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"name\":\"Pharmacy \\\"Example One\\\"\",\n" +
                "        \"nameRu\":\"Аптека \\\"Пример-1\\\"\",\n" +
                "        \"address\":\"Example Street 12, 4, Moscow\",\n" +
                "        \"addressRu\":\"ул. Примерная-12, д. 4, г. Москва\",\n" +
                "        \"timeWork\":\"Daily 09:00 - 22:00\",\n" +
                "        \"timeWorkRu\":\"Ежедневно 09:00 - 22:00\",\n" +
                "        \"link\":\"https://pharmacy-one.example/sale/discount-5/\",\n" +
                "        \"discount\":5,\n" +
                "        \"lat\":55.71583900,\n" +
                "        \"lng\":37.88803700,\n" +
                "        \"logo\":\"rosapteka\",\n" +
                "        \"phone\":\"8(000)000-00-13\",\n" +
                "        \"promoId\":\"9c027891-6a40-49e4-a8bc-75d02af16c32\",\n" +
                "        \"qrcode\":\"https://pharmacy-one.example/sale/promo5\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"name\":\"Pharmacy \\\"Example One\\\"\",\n" +
                "        \"nameRu\":\"Аптека \\\"Пример-1\\\"\",\n" +
                "        \"address\":\"Example Street 13, 21, Moscow\",\n" +
                "        \"addressRu\":\"ул. Примерная-13, д. 21, г. Москва\",\n" +
                "        \"timeWork\":\"Mo-Fr: 08:00 - 22:00\\nSa-Su: 09:00 - 22:00\",\n" +
                "        \"timeWorkRu\":\"Пн-пт: 08:00 - 22:00\\nСб-Вс: 09:00 - 22:00\",\n" +
                "        \"link\":\"https://pharmacy-one.example/sale/discount-5/\",\n" +
                "        \"discount\":5,\n" +
                "        \"lat\":55.77868400,\n" +
                "        \"lng\":37.83190100,\n" +
                "        \"logo\":\"rosapteka\",\n" +
                "        \"phone\":\"8(000)000-00-14\",\n" +
                "        \"promoId\":\"d13f2707-88db-4197-8463-f4474b125e12\",\n" +
                "        \"qrcode\":\"https://pharmacy-one.example/sale/promo5\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"name\":\"Pharmacy \\\"Example Two\\\"\",\n" +
                "        \"nameRu\":\"Аптека \\\"Пример-2\\\"\",\n" +
                "        \"address\":\"Example Street 14, 11, Moscow\",\n" +
                "        \"addressRu\":\"ул. Примерная-14, д. 11, г. Москва\",\n" +
                "        \"timeWork\":\"Daily 09:00 - 22:00\",\n" +
                "        \"timeWorkRu\":\"Ежедневно 09:00 - 22:00\",\n" +
                "        \"link\":\"https://pharmacy-two.example/sale/discount-10/\",\n" +
                "        \"discount\":10,\n" +
                "        \"lat\":55.79685718211462,\n" +
                "        \"lng\":37.5221403147849,\n" +
                "        \"logo\":\"unifarma\",\n" +
                "        \"phone\":\"8(000)000-00-15\",\n" +
                "        \"promoId\":\"2c369c6e-c02d-4f56-accc-c49ea58ba92e\",\n" +
                "        \"qrcode\":\"https://pharmacy-two.example/sale/promo10/\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"name\":\"Pharmacy \\\"Example One\\\"\",\n" +
                "        \"nameRu\":\"Аптека \\\"Пример-1\\\"\",\n" +
                "        \"address\":\"Example Street 15, 53 housing 4, Moscow\",\n" +
                "        \"addressRu\":\"ул. Примерная-15, д. 53, корп. 4, г. Москва\",\n" +
                "        \"timeWork\":\"Daily 09:00 - 22:00\",\n" +
                "        \"timeWorkRu\":\"Ежедневно 09:00 - 22:00\",\n" +
                "        \"link\":\"https://pharmacy-one.example/sale/discount-5/\",\n" +
                "        \"discount\":5,\n" +
                "        \"lat\":55.63934400,\n" +
                "        \"lng\":37.69359700,\n" +
                "        \"logo\":\"rosapteka\",\n" +
                "        \"phone\":\"8(000)000-00-16\",\n" +
                "        \"promoId\":\"ac6849c9-2385-4219-a8a6-e40b45116dca\",\n" +
                "        \"qrcode\":\"https://pharmacy-one.example/sale/promo5\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"name\":\"Pharmacy \\\"Example Two\\\"\",\n" +
                "        \"nameRu\":\"Аптека \\\"Пример-2\\\"\",\n" +
                "        \"address\":\"Example Street 16, 9, Moscow\",\n" +
                "        \"addressRu\":\"ул. Примерная-16, д. 9, г. Москва\",\n" +
                "        \"timeWork\":\"Daily 09:00 - 22:00\",\n" +
                "        \"timeWorkRu\":\"Ежедневно 09:00 - 22:00\",\n" +
                "        \"link\":\"https://pharmacy-two.example/sale/discount-10/\",\n" +
                "        \"discount\":10,\n" +
                "        \"lat\":55.76150700,\n" +
                "        \"lng\":37.54904900,\n" +
                "        \"logo\":\"unifarma\",\n" +
                "        \"phone\":\"8(000)000-00-17\",\n" +
                "        \"promoId\":\"19a058c7-6385-44ec-988c-cebbeb89bc31\",\n" +
                "        \"qrcode\":\"https://pharmacy-two.example/sale/promo10/\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"name\":\"Pharmacy \\\"Example One\\\"\",\n" +
                "        \"nameRu\":\"Аптека \\\"Пример-1\\\"\",\n" +
                "        \"address\":\"Example Street 17, 5, Moscow\",\n" +
                "        \"addressRu\":\"ул. Примерная-17, д. 5, г. Москва\",\n" +
                "        \"timeWork\":\"Daily 08:00 - 22:00\",\n" +
                "        \"timeWorkRu\":\"Ежедневно 08:00 - 22:00\",\n" +
                "        \"link\":\"https://pharmacy-one.example/sale/discount-5/\",\n" +
                "        \"discount\":5,\n" +
                "        \"lat\":55.73715700,\n" +
                "        \"lng\":37.43072300,\n" +
                "        \"logo\":\"rosapteka\",\n" +
                "        \"phone\":\"8(000)000-00-18\",\n" +
                "        \"promoId\":\"7b5fc9de-104d-429c-8588-dfab928d11ea\",\n" +
                "        \"qrcode\":\"https://pharmacy-one.example/sale/promo5\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"name\":\"Pharmacy \\\"Example One\\\"\",\n" +
                "        \"nameRu\":\"Аптека \\\"Пример-1\\\"\",\n" +
                "        \"address\":\"Example Street 18, 4 housing 1, Moscow, Kommunarka\",\n" +
                "        \"addressRu\":\"ул. Примерная-18, д. 4, корп. 1, г. Москва, пос. Коммунарка\",\n" +
                "        \"timeWork\":\"Mo-Fr: 08:00 - 22:00\\nSa-Su: 09:00 - 22:00\",\n" +
                "        \"timeWorkRu\":\"Пн-пт: 08:00 - 22:00\\nСб-Вс: 09:00 - 22:00\",\n" +
                "        \"link\":\"https://pharmacy-one.example/sale/discount-5/\",\n" +
                "        \"discount\":5,\n" +
                "        \"lat\":55.57033900,\n" +
                "        \"lng\":37.49175400,\n" +
                "        \"logo\":\"rosapteka\",\n" +
                "        \"phone\":\"8(000)000-00-19\",\n" +
                "        \"promoId\":\"aa834c60-08bd-411c-9d5c-1790bb04d032\",\n" +
                "        \"qrcode\":\"https://pharmacy-one.example/sale/promo5\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"name\":\"Pharmacy \\\"Example One\\\"\",\n" +
                "        \"nameRu\":\"Аптека \\\"Пример-1\\\"\",\n" +
                "        \"address\":\"Example Street 19, 6, Moscow, Kommunarka\",\n" +
                "        \"addressRu\":\"ул. Примерная-19, д. 6, г. Москва, пос. Коммунарка\",\n" +
                "        \"timeWork\":\"Daily 09:00 - 22:00\",\n" +
                "        \"timeWorkRu\":\"Ежедневно 09:00 - 22:00\",\n" +
                "        \"link\":\"https://pharmacy-one.example/sale/discount-5/\",\n" +
                "        \"discount\":5,\n" +
                "        \"lat\":55.56597479886845,\n" +
                "        \"lng\":37.49561888885675,\n" +
                "        \"logo\":\"rosapteka\",\n" +
                "        \"phone\":\"8(000)000-00-20\",\n" +
                "        \"promoId\":\"b3cc56b2-6135-457e-828a-2e523e961d37\",\n" +
                "        \"qrcode\":\"https://pharmacy-one.example/sale/promo5\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"name\":\"Pharmacy \\\"Example One\\\"\",\n" +
                "        \"nameRu\":\"Аптека \\\"Пример-1\\\"\",\n" +
                "        \"address\":\"Example Street 20, 9, Moscow\",\n" +
                "        \"addressRu\":\"ул. Примерная-20, д. 9, г. Москва\",\n" +
                "        \"timeWork\":\"Daily 09:00 - 22:00\",\n" +
                "        \"timeWorkRu\":\"Ежедневно 09:00 - 22:00\",\n" +
                "        \"link\":\"https://pharmacy-one.example/sale/discount-5/\",\n" +
                "        \"discount\":5,\n" +
                "        \"lat\":55.61157700,\n" +
                "        \"lng\":37.58869200,\n" +
                "        \"logo\":\"rosapteka\",\n" +
                "        \"phone\":\"8(000)000-00-21\",\n" +
                "        \"promoId\":\"f7415ee0-fb7b-46a0-bc7c-5192fc3d2823\",\n" +
                "        \"qrcode\":\"https://pharmacy-one.example/sale/promo5\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"name\":\"Pharmacy \\\"Example Two\\\"\",\n" +
                "        \"nameRu\":\"Аптека \\\"Пример-2\\\"\",\n" +
                "        \"address\":\"Example Street 21, 1, Moscow\",\n" +
                "        \"addressRu\":\"ул. Примерная-21, д. 1 (ТЦ Образец), г. Москва\",\n" +
                "        \"timeWork\":\"Daily 10:00 - 22:00\",\n" +
                "        \"timeWorkRu\":\"Ежедневно 10:00 - 22:00\",\n" +
                "        \"link\":\"https://pharmacy-two.example/sale/discount-10/\",\n" +
                "        \"discount\":10,\n" +
                "        \"lat\":55.69324500,\n" +
                "        \"lng\":37.67415500,\n" +
                "        \"logo\":\"unifarma\",\n" +
                "        \"phone\":\"8(000)000-00-22\",\n" +
                "        \"promoId\":\"afe36fe4-3f45-495a-834d-90c940c91e7b\",\n" +
                "        \"qrcode\":\"https://pharmacy-two.example/sale/promo10/\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"name\":\"Pharmacy \\\"Example Two\\\"\",\n" +
                "        \"nameRu\":\"Аптека \\\"Пример-2\\\"\",\n" +
                "        \"address\":\"Example Street 22, 26, Moscow\",\n" +
                "        \"addressRu\":\"ул. Примерная-22, д. 26, г. Москва\",\n" +
                "        \"timeWork\":\"Daily 09:00 - 22:00\",\n" +
                "        \"timeWorkRu\":\"Ежедневно 09:00 - 22:00\",\n" +
                "        \"link\":\"https://pharmacy-two.example/sale/discount-10/\",\n" +
                "        \"discount\":10,\n" +
                "        \"lat\":55.69990300,\n" +
                "        \"lng\":37.50076400,\n" +
                "        \"logo\":\"unifarma\",\n" +
                "        \"phone\":\"8(000)000-00-23\",\n" +
                "        \"promoId\":\"309820ff-c37e-4bd1-9be3-7717a4a31b86\",\n" +
                "        \"qrcode\":\"https://pharmacy-two.example/sale/promo10/\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"name\":\"Pharmacy \\\"Example One\\\"\",\n" +
                "        \"nameRu\":\"Аптека \\\"Пример-1\\\"\",\n" +
                "        \"address\":\"Example Street 23, 29, MO, Podolsk\",\n" +
                "        \"addressRu\":\"ул. Примерная-23, д. 29, МО, г. Подольск\",\n" +
                "        \"timeWork\":\"Daily 08:00 - 22:00\",\n" +
                "        \"timeWorkRu\":\"Ежедневно 08:00 - 22:00\",\n" +
                "        \"link\":\"https://pharmacy-one.example/sale/discount-5/\",\n" +
                "        \"discount\":5,\n" +
                "        \"lat\":55.42552700,\n" +
                "        \"lng\":37.52960000,\n" +
                "        \"logo\":\"rosapteka\",\n" +
                "        \"phone\":\"8(000)000-00-24\",\n" +
                "        \"promoId\":\"b964b992-8657-40ac-a4e2-9003c3d2b926\",\n" +
                "        \"qrcode\":\"https://pharmacy-one.example/sale/promo5\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"name\":\"Pharmacy \\\"Example Two\\\"\",\n" +
                "        \"nameRu\":\"Аптека \\\"Пример-2\\\"\",\n" +
                "        \"address\":\"Example Street 24, 29 housing 3, Moscow\",\n" +
                "        \"addressRu\":\"ул. Примерная-24, д. 29 корп. 3, г. Москва\",\n" +
                "        \"timeWork\":\"Daily 09:00 - 22:00\",\n" +
                "        \"timeWorkRu\":\"Ежедневно 09:00 - 22:00\",\n" +
                "        \"link\":\"https://pharmacy-two.example/sale/discount-10/\",\n" +
                "        \"discount\":10,\n" +
                "        \"lat\":55.78434318165169,\n" +
                "        \"lng\":37.562700077004365,\n" +
                "        \"logo\":\"unifarma\",\n" +
                "        \"phone\":\"8(000)000-00-25\",\n" +
                "        \"promoId\":\"5d8ec227-f694-4ad1-b96a-6923c71c40f4\",\n" +
                "        \"qrcode\":\"https://pharmacy-two.example/sale/promo10/\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"name\":\"Pharmacy \\\"Example One\\\"\",\n" +
                "        \"nameRu\":\"Аптека \\\"Пример-1\\\"\",\n" +
                "        \"address\":\"Example Street 25, 56 housing 3, MO, Dolgoprudny\",\n" +
                "        \"addressRu\":\"ул. Примерная-25, д. 56, корп. 3, МО, г. Долгопрудный\",\n" +
                "        \"timeWork\":\"Daily 09:00 - 22:00\",\n" +
                "        \"timeWorkRu\":\"Ежедневно 09:00 - 22:00\",\n" +
                "        \"link\":\"https://pharmacy-one.example/sale/discount-5/\",\n" +
                "        \"discount\":5,\n" +
                "        \"lat\":55.96122800,\n" +
                "        \"lng\":37.52468700,\n" +
                "        \"logo\":\"rosapteka\",\n" +
                "        \"phone\":\"8(000)000-00-26\",\n" +
                "        \"promoId\":\"81ff2a4b-c612-43a2-a7c3-29043ba1877c\",\n" +
                "        \"qrcode\":\"https://pharmacy-one.example/sale/promo5\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"name\":\"Pharmacy \\\"Example One\\\"\",\n" +
                "        \"nameRu\":\"Аптека \\\"Пример-1\\\"\",\n" +
                "        \"address\":\"Example Street 26, 18/26, Moscow\",\n" +
                "        \"addressRu\":\"ул. Примерная-26, д. 18/26, г. Москва\",\n" +
                "        \"timeWork\":\"Mo-Fr: 08:00 - 22:00\\nSa-Su: 09:00 - 22:00\",\n" +
                "        \"timeWorkRu\":\"Пн-пт: 08:00 - 22:00\\nСб-Вс: 09:00 - 22:00\",\n" +
                "        \"link\":\"https://pharmacy-one.example/sale/discount-5/\",\n" +
                "        \"discount\":5,\n" +
                "        \"lat\":55.70263200,\n" +
                "        \"lng\":37.82160700,\n" +
                "        \"logo\":\"rosapteka\",\n" +
                "        \"phone\":\"8(000)000-00-27\",\n" +
                "        \"promoId\":\"701c20bb-6d47-4285-a070-335ee7665287\",\n" +
                "        \"qrcode\":\"https://pharmacy-one.example/sale/promo5\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"name\":\"Pharmacy \\\"Example Two\\\"\",\n" +
                "        \"nameRu\":\"Аптека \\\"Пример-2\\\"\",\n" +
                "        \"address\":\"Example Street 27, 25, Moscow\",\n" +
                "        \"addressRu\":\"ул. Примерная-27, д. 25, г. Москва\",\n" +
                "        \"timeWork\":\"Daily 10:00 - 22:00\",\n" +
                "        \"timeWorkRu\":\"Ежедневно 10:00 - 22:00\",\n" +
                "        \"link\":\"https://pharmacy-two.example/sale/discount-10/\",\n" +
                "        \"discount\":10,\n" +
                "        \"lat\":55.74052200,\n" +
                "        \"lng\":37.59167400,\n" +
                "        \"logo\":\"unifarma\",\n" +
                "        \"phone\":\"8(000)000-00-28\",\n" +
                "        \"promoId\":\"9798638e-52ec-43e0-bfaf-e1e35ab7acfe\",\n" +
                "        \"qrcode\":\"https://pharmacy-two.example/sale/promo10/\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"name\":\"Pharmacy \\\"Example One\\\"\",\n" +
                "        \"nameRu\":\"Аптека \\\"Пример-1\\\"\",\n" +
                "        \"address\":\"Example Street 28, 7, Moscow\",\n" +
                "        \"addressRu\":\"ул. Примерная-28, д. 7кБ, г. Москва, п. Внуковское\",\n" +
                "        \"timeWork\":\"Daily 08:00 - 21:00\",\n" +
                "        \"timeWorkRu\":\"Ежедневно 08:00 - 21:00\",\n" +
                "        \"link\":\"https://pharmacy-one.example/sale/discount-5/\",\n" +
                "        \"discount\":5,\n" +
                "        \"lat\":55.62605500,\n" +
                "        \"lng\":37.31127400,\n" +
                "        \"logo\":\"rosapteka\",\n" +
                "        \"phone\":\"8(000)000-00-29\",\n" +
                "        \"promoId\":\"0a2718dc-3c03-4f15-b276-6351a0e299d1\",\n" +
                "        \"qrcode\":\"https://pharmacy-one.example/sale/promo5\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"name\":\"Pharmacy \\\"Example Two\\\"\",\n" +
                "        \"nameRu\":\"Аптека \\\"Пример-2\\\"\",\n" +
                "        \"address\":\"Example Street 29, 19/31, Moscow\",\n" +
                "        \"addressRu\":\"ул. Примерная-29, д. 19/31, г. Москва\",\n" +
                "        \"timeWork\":\"Round the clock\",\n" +
                "        \"timeWorkRu\":\"Круглосуточно\",\n" +
                "        \"link\":\"https://pharmacy-two.example/sale/discount-10/\",\n" +
                "        \"discount\":10,\n" +
                "        \"lat\":55.76531600,\n" +
                "        \"lng\":37.60363900,\n" +
                "        \"logo\":\"unifarma\",\n" +
                "        \"phone\":\"8(000)000-00-30\",\n" +
                "        \"promoId\":\"bf6949ba-c359-4abf-a5a5-2d79d5488048\",\n" +
                "        \"qrcode\":\"https://pharmacy-two.example/sale/promo10/\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"name\":\"Pharmacy \\\"Example One\\\"\",\n" +
                "        \"nameRu\":\"Аптека \\\"Пример-1\\\"\",\n" +
                "        \"address\":\"Example Street 30, 9, Moscow\",\n" +
                "        \"addressRu\":\"ул. Примерная-30, д. 9, г. Москва\",\n" +
                "        \"timeWork\":\"Daily 09:00 - 22:00\",\n" +
                "        \"timeWorkRu\":\"Ежедневно 09:00 - 22:00\",\n" +
                "        \"link\":\"https://pharmacy-one.example/sale/discount-5/\",\n" +
                "        \"discount\":5,\n" +
                "        \"lat\":55.69782800,\n" +
                "        \"lng\":37.84850200,\n" +
                "        \"logo\":\"rosapteka\",\n" +
                "        \"phone\":\"8(000)000-00-31\",\n" +
                "        \"promoId\":\"e6ec30b7-b3cd-4d64-a6f3-06352eb394b2\",\n" +
                "        \"qrcode\":\"https://pharmacy-one.example/sale/promo5\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"name\":\"Pharmacy \\\"Example Two\\\"\",\n" +
                "        \"nameRu\":\"Аптека \\\"Пример-2\\\"\",\n" +
                "        \"address\":\"Example Street 31, 9c1, Moscow\",\n" +
                "        \"addressRu\":\"ул. Примерная-31, 9с1, г. Москва\",\n" +
                "        \"timeWork\":\"Daily 10:00 - 22:00\",\n" +
                "        \"timeWorkRu\":\"Ежедневно 10:00 - 22:00\",\n" +
                "        \"link\":\"https://pharmacy-two.example/sale/discount-10/\",\n" +
                "        \"discount\":10,\n" +
                "        \"lat\":55.75146700,\n" +
                "        \"lng\":37.59807900,\n" +
                "        \"logo\":\"unifarma\",\n" +
                "        \"phone\":\"8(000)000-00-32\",\n" +
                "        \"promoId\":\"1acb3aa0-cfe5-437e-b738-a82828f5b3fc\",\n" +
                "        \"qrcode\":\"https://pharmacy-two.example/sale/promo10/\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"name\":\"Pharmacy \\\"Example One\\\"\",\n" +
                "        \"nameRu\":\"Аптека \\\"Пример-1\\\"\",\n" +
                "        \"address\":\"Example Street 32, 13 housing 4, Moscow\",\n" +
                "        \"addressRu\":\"ул. Примерная-32, д. 13, корп. 4, г. Москва\",\n" +
                "        \"timeWork\":\"Mo-Fr: 08:00 - 22:00\\nSa-Su: 09:00 - 22:00\",\n" +
                "        \"timeWorkRu\":\"Пн-пт: 08:00 - 22:00\\nСб-Вс: 09:00 - 22:00\",\n" +
                "        \"link\":\"https://pharmacy-one.example/sale/discount-5/\",\n" +
                "        \"discount\":5,\n" +
                "        \"lat\":55.59735800,\n" +
                "        \"lng\":37.66335100,\n" +
                "        \"logo\":\"rosapteka\",\n" +
                "        \"phone\":\"8(000)000-00-33\",\n" +
                "        \"promoId\":\"e6841972-24ff-46bd-9f78-0793e035519d\",\n" +
                "        \"qrcode\":\"https://pharmacy-one.example/sale/promo5\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"name\":\"Pharmacy \\\"Example Two\\\"\",\n" +
                "        \"nameRu\":\"Аптека \\\"Пример-2\\\"\",\n" +
                "        \"address\":\"Example Street 33, 15, Moscow\",\n" +
                "        \"addressRu\":\"ул. Примерная-33, д. 15, г. Москва\",\n" +
                "        \"timeWork\":\"Daily 10:00 - 22:00\",\n" +
                "        \"timeWorkRu\":\"Ежедневно 10:00 - 22:00\",\n" +
                "        \"link\":\"https://pharmacy-two.example/sale/discount-10/\",\n" +
                "        \"discount\":10,\n" +
                "        \"lat\":55.76932700,\n" +
                "        \"lng\":37.60505000,\n" +
                "        \"logo\":\"unifarma\",\n" +
                "        \"phone\":\"8(000)000-00-34\",\n" +
                "        \"promoId\":\"8008049b-6661-45e6-afe7-86afbc02ad5b\",\n" +
                "        \"qrcode\":\"https://pharmacy-two.example/sale/promo10/\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"name\":\"Pharmacy \\\"Example Two\\\"\",\n" +
                "        \"nameRu\":\"Аптека \\\"Пример-2\\\"\",\n" +
                "        \"address\":\"Example Street 22, 27, Moscow\",\n" +
                "        \"addressRu\":\"ул. Примерная-22, д. 27 (ТЦ Эталон), г. Москва\",\n" +
                "        \"timeWork\":\"Daily 10:00 - 22:00\",\n" +
                "        \"timeWorkRu\":\"Ежедневно 10:00 - 22:00\",\n" +
                "        \"link\":\"https://pharmacy-two.example/sale/discount-10/\",\n" +
                "        \"discount\":10,\n" +
                "        \"lat\":55.69735300,\n" +
                "        \"lng\":37.49996600,\n" +
                "        \"logo\":\"unifarma\",\n" +
                "        \"phone\":\"8(000)000-00-35\",\n" +
                "        \"promoId\":\"32e05980-61eb-485c-a8ef-6c36c42a46b9\",\n" +
                "        \"qrcode\":\"https://pharmacy-two.example/sale/promo10/\"\n" +
                "    }\n" +
                "]";

        // Gson maps the array text straight to a PromoPlace array, keeping the JSON order, so
        // places has length 35 with places[0] holding the first object in the text. Keys that
        // match no field are skipped under Gson's default behaviour, and fields with no matching
        // key keep their Java defaults. Text that is not valid JSON would make fromJson throw a
        // JsonSyntaxException here, abandoning construction before any save; because the input is
        // a fixed constant, that can only happen if the literal itself is edited into invalid
        // form.
        PromoPlace[] places = gson.fromJson(json, PromoPlace[].class);

        // Position counter for the loop below; it starts at 0 and rises by exactly one per pass,
        // so it always equals the index of the element the loop has reached.
        int i = 0;
        // Saves every parsed place, one call per element, in array order. The loop variable and
        // places[i++] name the same element on each pass: the first pass reads places[0] and
        // leaves i at 1, the second reads places[1] and leaves i at 2, and after the 35th pass i
        // is 35 and the loop ends with no out-of-range access. If savePromoPlace throws for some
        // element, the exception leaves the constructor at once and the remaining elements are
        // never attempted; whatever the earlier calls already stored stays as the DAO left it.
        for (PromoPlace place : places)
            placesDao.savePromoPlace(places[i++]);


    }


}

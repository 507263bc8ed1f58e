/*
 * A repository that, as soon as it is constructed, writes a fixed list of promo place records
 * through a places DAO. The constructor stores its two dependencies in public final fields. It
 * then passes the PromoPlace[] class token and one long string literal to the d method of a fresh
 * Gson instance, and takes the result as a PromoPlace array. Each element is handed to
 * savePromoPlace in array order. All of this runs inside the constructor on the thread that
 * creates the object, so building an instance costs one save call per element. No other method is
 * declared here.
 */
package ai.myfamily.android.core.repo;

import ai.myfamily.android.core.db.dao.PlacesDAO;
import ai.myfamily.android.core.model.PromoPlace;

import com.google.gson.Gson;

import java.util.concurrent.Executor;

/**
 * The class's only behaviour is its constructor. Its two dependencies stay reachable afterwards as
 * public final fields, so code holding an instance can read the DAO and executor directly. Nothing
 * here makes repeated construction idempotent: each new instance reissues the save call for every
 * element. How repeated saves of the same promoId are treated depends entirely on savePromoPlace.
 */
public class PromoPlaceRepository {

    /**
     * Assigned once in the constructor and never reassigned, because it is final. The seeding loop
     * goes through this field, so it must refer to a usable DAO before the loop runs. If it is
     * null and the array has elements, the first savePromoPlace call throws NullPointerException
     * and the constructor fails.
     */
    public final PlacesDAO placesDao;
    /**
     * Final like the DAO field, so it keeps whatever instance the constructor receives for the
     * object's whole life. It is only read where other code accesses it.
     */
    public final Executor executor;

    /**
     * Steps run in a fixed order: assign both fields, obtain the array from d, then save each
     * element. If d throws, the constructor throws before any save is issued and no instance is
     * produced. If a save throws partway through, the earlier elements have already been passed to
     * the DAO, the later ones are skipped, and the exception leaves the constructor. When editing
     * the literal, keep it valid JSON. Quotes inside a value are written in Java source as \\\",
     * which yields \" in the string, and line breaks in hours as \\n. The discount, lat and lng
     * values are bare numbers, while every other value is quoted.
     */
    public PromoPlaceRepository(PlacesDAO placesDao, Executor executor) {

        // This must come before the loop, because the loop reads this field rather than the
        // constructor parameter. Moving the assignment below the loop would leave the loop without
        // a DAO.
        this.placesDao = placesDao;
        // Stored alongside the DAO before seeding starts. The seeding below does not go through
        // it, so the save calls are not handed off to it by this constructor.
        this.executor = executor;

        // Built-in promo places, parsed from JSON and stored right away
        PromoPlace[] promo = new Gson().d(PromoPlace[].class,
                "[\n" +
                        "    {\n" +
                        "        \"name\":\"Pharmacy \\\"Sunrise\\\"\",\n" +
                        "        \"nameRu\":\"Аптека \\\"Рассвет\\\"\",\n" +
                        "        \"address\":\"Example Street, 1, City\",\n" +
                        "        \"addressRu\":\"ул. Примерная, д. 1, г. Город\",\n" +
                        "        \"timeWork\":\"Daily 09:00 - 22:00\",\n" +
                        "        \"timeWorkRu\":\"Ежедневно 09:00 - 22:00\",\n" +
                        "        \"link\":\"https://pharmacy-one.example/sale/discount-5/\",\n" +
                        "        \"discount\":5,\n" +
                        "        \"lat\":55.683579,\n" +
                        "        \"lng\":37.864690,\n" +
                        "        \"logo\":\"rosapteka\",\n" +
                        "        \"phone\":\"8(000)000-00-01\",\n" +
                        "        \"promoId\":\"ee826e2c-f3c5-4980-bd7d-155fef126065\",\n" +
                        "        \"qrcode\":\"https://pharmacy-one.example/sale/qr-5\"\n" +
                        "    },\n" +
                        "    {\n" +
                        "        \"name\":\"Pharmacy \\\"Sunrise\\\"\",\n" +
                        "        \"nameRu\":\"Аптека \\\"Рассвет\\\"\",\n" +
                        "        \"address\":\"Example Street, 2, City\",\n" +
                        "        \"addressRu\":\"ул. Примерная, д. 2, г. Город\",\n" +
                        "        \"timeWork\":\"Daily 09:00 - 22:00\",\n" +
                        "        \"timeWorkRu\":\"Ежедневно 09:00 - 22:00\",\n" +
                        "        \"link\":\"https://pharmacy-one.example/sale/discount-5/\",\n" +
                        "        \"discount\":5,\n" +
                        "        \"lat\":55.722294,\n" +
                        "        \"lng\":37.621534,\n" +
                        "        \"logo\":\"rosapteka\",\n" +
                        "        \"phone\":\"8(000)000-00-02\",\n" +
                        "        \"promoId\":\"53e62b14-1ba9-4223-90f0-640d96e957c3\",\n" +
                        "        \"qrcode\":\"https://pharmacy-one.example/sale/qr-5\"\n" +
                        "    },\n" +
                        "    {\n" +
                        "        \"name\":\"Pharmacy \\\"Sunrise\\\"\",\n" +
                        "        \"nameRu\":\"Аптека \\\"Рассвет\\\"\",\n" +
                        "        \"address\":\"Example Street, 3, City\",\n" +
                        "        \"addressRu\":\"ул. Примерная, д. 3, г. Город\",\n" +
                        "        \"timeWork\":\"Daily 09:00 - 22:00\",\n" +
                        "        \"timeWorkRu\":\"Ежедневно 09:00 - 22:00\",\n" +
                        "        \"link\":\"https://pharmacy-one.example/sale/discount-5/\",\n" +
                        "        \"discount\":5,\n" +
                        "        \"lat\":55.734993,\n" +
                        "        \"lng\":37.474372,\n" +
                        "        \"logo\":\"rosapteka\",\n" +
                        "        \"phone\":\"8(000)000-00-03\",\n" +
                        "        \"promoId\":\"569a7ccd-0a11-4f08-8ad4-bf93557c3466\",\n" +
                        "        \"qrcode\":\"https://pharmacy-one.example/sale/qr-5\"\n" +
                        "    },\n" +
                        "    {\n" +
                        "        \"name\":\"Pharmacy \\\"Meadow\\\"\",\n" +
                        "        \"nameRu\":\"Аптека \\\"Луг\\\"\",\n" +
                        "        \"address\":\"Example Street, 4, City\",\n" +
                        "        \"addressRu\":\"ул. Примерная, д. 4, г. Город\",\n" +
                        "        \"timeWork\":\"Daily 09:00 - 22:00\",\n" +
                        "        \"timeWorkRu\":\"Ежедневно 09:00 - 22:00\",\n" +
                        "        \"link\":\"https://pharmacy-two.example/sale/discount-10/\",\n" +
                        "        \"discount\":10,\n" +
                        "        \"lat\":55.737867,\n" +
                        "        \"lng\":37.594881,\n" +
                        "        \"logo\":\"unifarma\",\n" +
                        "        \"phone\":\"8(000)000-00-04\",\n" +
                        "        \"promoId\":\"21a6c138-39c6-4a64-b940-9e05cdf97580\",\n" +
                        "        \"qrcode\":\"https://pharmacy-two.example/sale/qr-10/\"\n" +
                        "    },\n" +
                        "    {\n" +
                        "        \"name\":\"Pharmacy \\\"Sunrise\\\"\",\n" +
                        "        \"nameRu\":\"Аптека \\\"Рассвет\\\"\",\n" +
                        "        \"address\":\"Example Street, 5, City\",\n" +
                        "        \"addressRu\":\"ул. Примерная, д. 5, г. Город\",\n" +
                        "        \"timeWork\":\"Mo-Fr: 08:00 - 22:00\\nSa-Su: 09:00 - 22:00\",\n" +
                        "        \"timeWorkRu\":\"Пн-пт: 08:00 - 22:00\\nСб-Вс: 09:00 - 22:00\",\n" +
                        "        \"link\":\"https://pharmacy-one.example/sale/discount-5/\",\n" +
                        "        \"discount\":5,\n" +
                        "        \"lat\":55.879970,\n" +
                        "        \"lng\":37.645609,\n" +
                        "        \"logo\":\"rosapteka\",\n" +
                        "        \"phone\":\"8(000)000-00-05\",\n" +
                        "        \"promoId\":\"7b41956d-a149-43b7-bd73-a74326cf0fa8\",\n" +
                        "        \"qrcode\":\"https://pharmacy-one.example/sale/qr-5\"\n" +
                        "    },\n" +
                        "    {\n" +
                        "        \"name\":\"Pharmacy \\\"Sunrise\\\"\",\n" +
                        "        \"nameRu\":\"Аптека \\\"Рассвет\\\"\",\n" +
                        "        \"address\":\"Example Street, 6, City\",\n" +
                        "        \"addressRu\":\"ул. Примерная, д. 6, г. Город\",\n" +
                        "        \"timeWork\":\"Mo-Fr: 8:00 - 22:00\\nSa-Su: 09:00 - 22:00\",\n" +
                        "        \"timeWorkRu\":\"Пн-пт: 8:00 - 22:00\\nСб-Вс: 09:00 - 22:00\",\n" +
                        "        \"link\":\"https://pharmacy-one.example/sale/discount-5/\",\n" +
                        "        \"discount\":5,\n" +
                        "        \"lat\":55.66663474541278,\n" +
                        "        \"lng\":37.86010852754932,\n" +
                        "        \"logo\":\"rosapteka\",\n" +
                        "        \"phone\":\"8(000)000-00-06\",\n" +
                        "        \"promoId\":\"bf531e15-dd44-437d-b77f-44eef355cb3a\",\n" +
                        "        \"qrcode\":\"https://pharmacy-one.example/sale/qr-5\"\n" +
                        "    },\n" +
                        "    {\n" +
                        "        \"name\":\"Pharmacy \\\"Sunrise\\\"\",\n" +
                        "        \"nameRu\":\"Аптека \\\"Рассвет\\\"\",\n" +
                        "        \"address\":\"Example Street, 7, City\",\n" +
                        "        \"addressRu\":\"ул. Примерная, д. 7, г. Город\",\n" +
                        "        \"timeWork\":\"Mo-Fr: 8:00 - 22:00\\nSa-Su: 09:00 - 22:00\",\n" +
                        "        \"timeWorkRu\":\"Пн-пт: 8:00 - 22:00\\nСб-Вс: 09:00 - 22:00\",\n" +
                        "        \"link\":\"https://pharmacy-one.example/sale/discount-5/\",\n" +
                        "        \"discount\":5,\n" +
                        "        \"lat\":55.870925,\n" +
                        "        \"lng\":37.682736,\n" +
                        "        \"logo\":\"rosapteka\",\n" +
                        "        \"phone\":\"8(000)000-00-07\",\n" +
                        "        \"promoId\":\"b858f0cf-e011-4a40-8578-e1b3e37c01a0\",\n" +
                        "        \"qrcode\":\"https://pharmacy-one.example/sale/qr-5\"\n" +
                        "    },\n" +
                        "    {\n" +
                        "        \"name\":\"Pharmacy \\\"Sunrise\\\"\",\n" +
                        "        \"nameRu\":\"Аптека \\\"Рассвет\\\"\",\n" +
                        "        \"address\":\"Example Street, 8, City\",\n" +
                        "        \"addressRu\":\"ул. Примерная, д. 8, г. Город\",\n" +
                        "        \"timeWork\":\"Daily 09:00 - 22:00\",\n" +
                        "        \"timeWorkRu\":\"Ежедневно 09:00 - 22:00\",\n" +
                        "        \"link\":\"https://pharmacy-one.example/sale/discount-5/\",\n" +
                        "        \"discount\":5,\n" +
                        "        \"lat\":55.680422,\n" +
                        "        \"lng\":37.874778,\n" +
                        "        \"logo\":\"rosapteka\",\n" +
                        "        \"phone\":\"8(000)000-00-08\",\n" +
                        "        \"promoId\":\"64fa2cd2-e75b-434e-a672-2a2c68d7d03d\",\n" +
                        "        \"qrcode\":\"https://pharmacy-one.example/sale/qr-5\"\n" +
                        "    },\n" +
                        "    {\n" +
                        "        \"name\":\"Pharmacy \\\"Meadow\\\"\",\n" +
                        "        \"nameRu\":\"Аптека \\\"Луг\\\"\",\n" +
                        "        \"address\":\"Example Street, 9, City\",\n" +
                        "        \"addressRu\":\"ул. Примерная, д. 9, г. Город\",\n" +
                        "        \"timeWork\":\"Daily 10:00 - 22:00\",\n" +
                        "        \"timeWorkRu\":\"Ежедневно 10:00 - 22:00\",\n" +
                        "        \"link\":\"https://pharmacy-two.example/sale/discount-10/\",\n" +
                        "        \"discount\":10,\n" +
                        "        \"lat\":55.770806,\n" +
                        "        \"lng\":37.564212,\n" +
                        "        \"logo\":\"unifarma\",\n" +
                        "        \"phone\":\"8(000)000-00-09\",\n" +
                        "        \"promoId\":\"3781b39f-580e-4010-8daa-ced53904a4a8\",\n" +
                        "        \"qrcode\":\"https://pharmacy-two.example/sale/qr-10/\"\n" +
                        "    },\n" +
                        "    {\n" +
                        "        \"name\":\"Pharmacy \\\"Sunrise\\\"\",\n" +
                        "        \"nameRu\":\"Аптека \\\"Рассвет\\\"\",\n" +
                        "        \"address\":\"Example Street, 10, City\",\n" +
                        "        \"addressRu\":\"ул. Примерная, д. 10, г. Город\",\n" +
                        "        \"timeWork\":\"Daily 09:00 - 22:00\",\n" +
                        "        \"timeWorkRu\":\"Ежедневно 09:00 - 22:00\",\n" +
                        "        \"link\":\"https://pharmacy-one.example/sale/discount-5/\",\n" +
                        "        \"discount\":5,\n" +
                        "        \"lat\":55.821730,\n" +
                        "        \"lng\":37.660269,\n" +
                        "        \"logo\":\"rosapteka\",\n" +
                        "        \"phone\":\"8(000)000-00-10\",\n" +
                        "        \"promoId\":\"07c52abf-dda1-4687-8932-436b9cc9521b\",\n" +
                        "        \"qrcode\":\"https://pharmacy-one.example/sale/qr-5\"\n" +
                        "    },\n" +
                        "    {\n" +
                        "        \"name\":\"Pharmacy \\\"Sunrise\\\"\",\n" +
                        "        \"nameRu\":\"Аптека \\\"Рассвет\\\"\",\n" +
                        "        \"address\":\"Example Street, 11, City\",\n" +
                        "        \"addressRu\":\"ул. Примерная, д. 11, г. Город\",\n" +
                        "        \"timeWork\":\"Mo-Fr: 08:00 - 22:00\\nSa-Su: 09:00 - 22:00\",\n" +
                        "        \"timeWorkRu\":\"Пн-пт: 08:00 до 22:00\\nСб-Вс: 09:00 - 22:00\",\n" +
                        "        \"link\":\"https://pharmacy-one.example/sale/discount-5/\",\n" +
                        "        \"discount\":5,\n" +
                        "        \"lat\":55.503757,\n" +
                        "        \"lng\":37.535412,\n" +
                        "        \"logo\":\"rosapteka\",\n" +
                        "        \"phone\":\"8(000)000-00-11\",\n" +
                        "        \"promoId\":\"d534e165-22da-4c62-a348-c36580fb311e\",\n" +
                        "        \"qrcode\":\"https://pharmacy-one.example/sale/qr-5\"\n" +
                        "    },\n" +
                        "    {\n" +
                        "        \"name\":\"Pharmacy \\\"Sunrise\\\"\",\n" +
                        "        \"nameRu\":\"Аптека \\\"Рассвет\\\"\",\n" +
                        "        \"address\":\"Example Street, 12, City\",\n" +
                        "        \"addressRu\":\"ул. Примерная, д. 12, г. Город\",\n" +
                        "        \"timeWork\":\"Daily 09:00 - 22:00\",\n" +
                        "        \"timeWorkRu\":\"Ежедневно 09:00 - 22:00\",\n" +
                        "        \"link\":\"https://pharmacy-one.example/sale/discount-5/\",\n" +
                        "        \"discount\":5,\n" +
                        "        \"lat\":55.873799,\n" +
                        "        \"lng\":37.315658,\n" +
                        "        \"logo\":\"rosapteka\",\n" +
                        "        \"phone\":\"8(000)000-00-12\",\n" +
                        "        \"promoId\":\"09284625-ad6b-416b-87b4-338b89f1d929\",\n" +
                        "        \"qrcode\":\"https://pharmacy-one.example/sale/qr-5\"\n" +
                        "    },\n" +
                        "    {\n" +
                        "        \"name\":\"Pharmacy \\\"Sunrise\\\"\",\n" +
                        "        \"nameRu\":\"Аптека \\\"Рассвет\\\"\",\n" +
                        "        \"address\":\"Example Street, 13, City\",\n" +
                        "        \"addressRu\":\"ул. Примерная, д. 13, г. Город\",\n" +
                        "        \"timeWork\":\"Daily 09:00 - 22:00\",\n" +
                        "        \"timeWorkRu\":\"Ежедневно 09:00 - 22:00\",\n" +
                        "        \"link\":\"https://pharmacy-one.example/sale/discount-5/\",\n" +
                        "        \"discount\":5,\n" +
                        "        \"lat\":55.715839,\n" +
                        "        \"lng\":37.888037,\n" +
                        "        \"logo\":\"rosapteka\",\n" +
                        "        \"phone\":\"8(000)000-00-13\",\n" +
                        "        \"promoId\":\"9c027891-6a40-49e4-a8bc-75d02af16c32\",\n" +
                        "        \"qrcode\":\"https://pharmacy-one.example/sale/qr-5\"\n" +
                        "    },\n" +
                        "    {\n" +
                        "        \"name\":\"Pharmacy \\\"Sunrise\\\"\",\n" +
                        "        \"nameRu\":\"Аптека \\\"Рассвет\\\"\",\n" +
                        "        \"address\":\"Example Street, 14, City\",\n" +
                        "        \"addressRu\":\"ул. Примерная, д. 14, г. Город\",\n" +
                        "        \"timeWork\":\"Mo-Fr: 08:00 - 22:00\\nSa-Su: 09:00 - 22:00\",\n" +
                        "        \"timeWorkRu\":\"Пн-пт: 08:00 - 22:00\\nСб-Вс: 09:00 - 22:00\",\n" +
                        "        \"link\":\"https://pharmacy-one.example/sale/discount-5/\",\n" +
                        "        \"discount\":5,\n" +
                        "        \"lat\":55.778684,\n" +
                        "        \"lng\":37.831901,\n" +
                        "        \"logo\":\"rosapteka\",\n" +
                        "        \"phone\":\"8(000)000-00-14\",\n" +
                        "        \"promoId\":\"d13f2707-88db-4197-8463-f4474b125e12\",\n" +
                        "        \"qrcode\":\"https://pharmacy-one.example/sale/qr-5\"\n" +
                        "    },\n" +
                        "    {\n" +
                        "        \"name\":\"Pharmacy \\\"Meadow\\\"\",\n" +
                        "        \"nameRu\":\"Аптека \\\"Луг\\\"\",\n" +
                        "        \"address\":\"Example Street, 15, City\",\n" +
                        "        \"addressRu\":\"ул. Примерная, д. 15, г. Город\",\n" +
                        "        \"timeWork\":\"Daily 09:00 - 22:00\",\n" +
                        "        \"timeWorkRu\":\"Ежедневно 09:00 - 22:00\",\n" +
                        "        \"link\":\"https://pharmacy-two.example/sale/discount-10/\",\n" +
                        "        \"discount\":10,\n" +
                        "        \"lat\":55.79685718211462,\n" +
                        "        \"lng\":37.5221403147849,\n" +
                        "        \"logo\":\"unifarma\",\n" +
                        "        \"phone\":\"8(000)000-00-15\",\n" +
                        "        \"promoId\":\"2c369c6e-c02d-4f56-accc-c49ea58ba92e\",\n" +
                        "        \"qrcode\":\"https://pharmacy-two.example/sale/qr-10/\"\n" +
                        "    },\n" +
                        "    {\n" +
                        "        \"name\":\"Pharmacy \\\"Sunrise\\\"\",\n" +
                        "        \"nameRu\":\"Аптека \\\"Рассвет\\\"\",\n" +
                        "        \"address\":\"Example Street, 16, City\",\n" +
                        "        \"addressRu\":\"ул. Примерная, д. 16, г. Город\",\n" +
                        "        \"timeWork\":\"Daily 09:00 - 22:00\",\n" +
                        "        \"timeWorkRu\":\"Ежедневно 09:00 - 22:00\",\n" +
                        "        \"link\":\"https://pharmacy-one.example/sale/discount-5/\",\n" +
                        "        \"discount\":5,\n" +
                        "        \"lat\":55.639344,\n" +
                        "        \"lng\":37.693597,\n" +
                        "        \"logo\":\"rosapteka\",\n" +
                        "        \"phone\":\"8(000)000-00-16\",\n" +
                        "        \"promoId\":\"ac6849c9-2385-4219-a8a6-e40b45116dca\",\n" +
                        "        \"qrcode\":\"https://pharmacy-one.example/sale/qr-5\"\n" +
                        "    },\n" +
                        "    {\n" +
                        "        \"name\":\"Pharmacy \\\"Meadow\\\"\",\n" +
                        "        \"nameRu\":\"Аптека \\\"Луг\\\"\",\n" +
                        "        \"address\":\"Example Street, 17, City\",\n" +
                        "        \"addressRu\":\"ул. Примерная, д. 17, г. Город\",\n" +
                        "        \"timeWork\":\"Daily 09:00 - 22:00\",\n" +
                        "        \"timeWorkRu\":\"Ежедневно 09:00 - 22:00\",\n" +
                        "        \"link\":\"https://pharmacy-two.example/sale/discount-10/\",\n" +
                        "        \"discount\":10,\n" +
                        "        \"lat\":55.761507,\n" +
                        "        \"lng\":37.549049,\n" +
                        "        \"logo\":\"unifarma\",\n" +
                        "        \"phone\":\"8(000)000-00-17\",\n" +
                        "        \"promoId\":\"19a058c7-6385-44ec-988c-cebbeb89bc31\",\n" +
                        "        \"qrcode\":\"https://pharmacy-two.example/sale/qr-10/\"\n" +
                        "    },\n" +
                        "    {\n" +
                        "        \"name\":\"Pharmacy \\\"Sunrise\\\"\",\n" +
                        "        \"nameRu\":\"Аптека \\\"Рассвет\\\"\",\n" +
                        "        \"address\":\"Example Street, 18, City\",\n" +
                        "        \"addressRu\":\"ул. Примерная, д. 18, г. Город\",\n" +
                        "        \"timeWork\":\"Daily 08:00 - 22:00\",\n" +
                        "        \"timeWorkRu\":\"Ежедневно 08:00 - 22:00\",\n" +
                        "        \"link\":\"https://pharmacy-one.example/sale/discount-5/\",\n" +
                        "        \"discount\":5,\n" +
                        "        \"lat\":55.737157,\n" +
                        "        \"lng\":37.430723,\n" +
                        "        \"logo\":\"rosapteka\",\n" +
                        "        \"phone\":\"8(000)000-00-18\",\n" +
                        "        \"promoId\":\"7b5fc9de-104d-429c-8588-dfab928d11ea\",\n" +
                        "        \"qrcode\":\"https://pharmacy-one.example/sale/qr-5\"\n" +
                        "    },\n" +
                        "    {\n" +
                        "        \"name\":\"Pharmacy \\\"Sunrise\\\"\",\n" +
                        "        \"nameRu\":\"Аптека \\\"Рассвет\\\"\",\n" +
                        "        \"address\":\"Example Street, 19, City\",\n" +
                        "        \"addressRu\":\"ул. Примерная, д. 19, г. Город\",\n" +
                        "        \"timeWork\":\"Mo-Fr: 08:00 - 22:00\\nSa-Su: 09:00 - 22:00\",\n" +
                        "        \"timeWorkRu\":\"Пн-пт: 08:00 - 22:00\\nСб-Вс: 09:00 - 22:00\",\n" +
                        "        \"link\":\"https://pharmacy-one.example/sale/discount-5/\",\n" +
                        "        \"discount\":5,\n" +
                        "        \"lat\":55.570339,\n" +
                        "        \"lng\":37.491754,\n" +
                        "        \"logo\":\"rosapteka\",\n" +
                        "        \"phone\":\"8(000)000-00-19\",\n" +
                        "        \"promoId\":\"aa834c60-08bd-411c-9d5c-1790bb04d032\",\n" +
                        "        \"qrcode\":\"https://pharmacy-one.example/sale/qr-5\"\n" +
                        "    },\n" +
                        "    {\n" +
                        "        \"name\":\"Pharmacy \\\"Sunrise\\\"\",\n" +
                        "        \"nameRu\":\"Аптека \\\"Рассвет\\\"\",\n" +
                        "        \"address\":\"Example Street, 20, City\",\n" +
                        "        \"addressRu\":\"ул. Примерная, д. 20, г. Город\",\n" +
                        "        \"timeWork\":\"Daily 09:00 - 22:00\",\n" +
                        "        \"timeWorkRu\":\"Ежедневно 09:00 - 22:00\",\n" +
                        "        \"link\":\"https://pharmacy-one.example/sale/discount-5/\",\n" +
                        "        \"discount\":5,\n" +
                        "        \"lat\":55.56597479886845,\n" +
                        "        \"lng\":37.49561888885675,\n" +
                        "        \"logo\":\"rosapteka\",\n" +
                        "        \"phone\":\"8(000)000-00-20\",\n" +
                        "        \"promoId\":\"b3cc56b2-6135-457e-828a-2e523e961d37\",\n" +
                        "        \"qrcode\":\"https://pharmacy-one.example/sale/qr-5\"\n" +
                        "    },\n" +
                        "    {\n" +
                        "        \"name\":\"Pharmacy \\\"Sunrise\\\"\",\n" +
                        "        \"nameRu\":\"Аптека \\\"Рассвет\\\"\",\n" +
                        "        \"address\":\"Example Street, 21, City\",\n" +
                        "        \"addressRu\":\"ул. Примерная, д. 21, г. Город\",\n" +
                        "        \"timeWork\":\"Daily 09:00 - 22:00\",\n" +
                        "        \"timeWorkRu\":\"Ежедневно 09:00 - 22:00\",\n" +
                        "        \"link\":\"https://pharmacy-one.example/sale/discount-5/\",\n" +
                        "        \"discount\":5,\n" +
                        "        \"lat\":55.611577,\n" +
                        "        \"lng\":37.588692,\n" +
                        "        \"logo\":\"rosapteka\",\n" +
                        "        \"phone\":\"8(000)000-00-21\",\n" +
                        "        \"promoId\":\"f7415ee0-fb7b-46a0-bc7c-5192fc3d2823\",\n" +
                        "        \"qrcode\":\"https://pharmacy-one.example/sale/qr-5\"\n" +
                        "    },\n" +
                        "    {\n" +
                        "        \"name\":\"Pharmacy \\\"Meadow\\\"\",\n" +
                        "        \"nameRu\":\"Аптека \\\"Луг\\\"\",\n" +
                        "        \"address\":\"Example Street, 22, City\",\n" +
                        "        \"addressRu\":\"ул. Примерная, д. 22, г. Город\",\n" +
                        "        \"timeWork\":\"Daily 10:00 - 22:00\",\n" +
                        "        \"timeWorkRu\":\"Ежедневно 10:00 - 22:00\",\n" +
                        "        \"link\":\"https://pharmacy-two.example/sale/discount-10/\",\n" +
                        "        \"discount\":10,\n" +
                        "        \"lat\":55.693245,\n" +
                        "        \"lng\":37.674155,\n" +
                        "        \"logo\":\"unifarma\",\n" +
                        "        \"phone\":\"8(000)000-00-22\",\n" +
                        "        \"promoId\":\"afe36fe4-3f45-495a-834d-90c940c91e7b\",\n" +
                        "        \"qrcode\":\"https://pharmacy-two.example/sale/qr-10/\"\n" +
                        "    },\n" +
                        "    {\n" +
                        "        \"name\":\"Pharmacy \\\"Meadow\\\"\",\n" +
                        "        \"nameRu\":\"Аптека \\\"Луг\\\"\",\n" +
                        "        \"address\":\"Example Street, 23, City\",\n" +
                        "        \"addressRu\":\"ул. Примерная, д. 23, г. Город\",\n" +
                        "        \"timeWork\":\"Daily 09:00 - 22:00\",\n" +
                        "        \"timeWorkRu\":\"Ежедневно 09:00 - 22:00\",\n" +
                        "        \"link\":\"https://pharmacy-two.example/sale/discount-10/\",\n" +
                        "        \"discount\":10,\n" +
                        "        \"lat\":55.699903,\n" +
                        "        \"lng\":37.500764,\n" +
                        "        \"logo\":\"unifarma\",\n" +
                        "        \"phone\":\"8(000)000-00-23\",\n" +
                        "        \"promoId\":\"309820ff-c37e-4bd1-9be3-7717a4a31b86\",\n" +
                        "        \"qrcode\":\"https://pharmacy-two.example/sale/qr-10/\"\n" +
                        "    },\n" +
                        "    {\n" +
                        "        \"name\":\"Pharmacy \\\"Sunrise\\\"\",\n" +
                        "        \"nameRu\":\"Аптека \\\"Рассвет\\\"\",\n" +
                        "        \"address\":\"Example Street, 24, City\",\n" +
                        "        \"addressRu\":\"ул. Примерная, д. 24, г. Город\",\n" +
                        "        \"timeWork\":\"Daily 08:00 - 22:00\",\n" +
                        "        \"timeWorkRu\":\"Ежедневно 08:00 - 22:00\",\n" +
                        "        \"link\":\"https://pharmacy-one.example/sale/discount-5/\",\n" +
                        "        \"discount\":5,\n" +
                        "        \"lat\":55.425527,\n" +
                        "        \"lng\":37.529600,\n" +
                        "        \"logo\":\"rosapteka\",\n" +
                        "        \"phone\":\"8(000)000-00-24\",\n" +
                        "        \"promoId\":\"b964b992-8657-40ac-a4e2-9003c3d2b926\",\n" +
                        "        \"qrcode\":\"https://pharmacy-one.example/sale/qr-5\"\n" +
                        "    },\n" +
                        "    {\n" +
                        "        \"name\":\"Pharmacy \\\"Meadow\\\"\",\n" +
                        "        \"nameRu\":\"Аптека \\\"Луг\\\"\",\n" +
                        "        \"address\":\"Example Street, 25, City\",\n" +
                        "        \"addressRu\":\"ул. Примерная, д. 25, г. Город\",\n" +
                        "        \"timeWork\":\"Daily 09:00 - 22:00\",\n" +
                        "        \"timeWorkRu\":\"Ежедневно 09:00 - 22:00\",\n" +
                        "        \"link\":\"https://pharmacy-two.example/sale/discount-10/\",\n" +
                        "        \"discount\":10,\n" +
                        "        \"lat\":55.78434318165169,\n" +
                        "        \"lng\":37.562700077004365,\n" +
                        "        \"logo\":\"unifarma\",\n" +
                        "        \"phone\":\"8(000)000-00-25\",\n" +
                        "        \"promoId\":\"5d8ec227-f694-4ad1-b96a-6923c71c40f4\",\n" +
                        "        \"qrcode\":\"https://pharmacy-two.example/sale/qr-10/\"\n" +
                        "    },\n" +
                        "    {\n" +
                        "        \"name\":\"Pharmacy \\\"Sunrise\\\"\",\n" +
                        "        \"nameRu\":\"Аптека \\\"Рассвет\\\"\",\n" +
                        "        \"address\":\"Example Street, 26, City\",\n" +
                        "        \"addressRu\":\"ул. Примерная, д. 26, г. Город\",\n" +
                        "        \"timeWork\":\"Daily 09:00 - 22:00\",\n" +
                        "        \"timeWorkRu\":\"Ежедневно 09:00 - 22:00\",\n" +
                        "        \"link\":\"https://pharmacy-one.example/sale/discount-5/\",\n" +
                        "        \"discount\":5,\n" +
                        "        \"lat\":55.961228,\n" +
                        "        \"lng\":37.524687,\n" +
                        "        \"logo\":\"rosapteka\",\n" +
                        "        \"phone\":\"8(000)000-00-26\",\n" +
                        "        \"promoId\":\"81ff2a4b-c612-43a2-a7c3-29043ba1877c\",\n" +
                        "        \"qrcode\":\"https://pharmacy-one.example/sale/qr-5\"\n" +
                        "    },\n" +
                        "    {\n" +
                        "        \"name\":\"Pharmacy \\\"Sunrise\\\"\",\n" +
                        "        \"nameRu\":\"Аптека \\\"Рассвет\\\"\",\n" +
                        "        \"address\":\"Example Street, 27, City\",\n" +
                        "        \"addressRu\":\"ул. Примерная, д. 27, г. Город\",\n" +
                        "        \"timeWork\":\"Mo-Fr: 08:00 - 22:00\\nSa-Su: 09:00 - 22:00\",\n" +
                        "        \"timeWorkRu\":\"Пн-пт: 08:00 - 22:00\\nСб-Вс: 09:00 - 22:00\",\n" +
                        "        \"link\":\"https://pharmacy-one.example/sale/discount-5/\",\n" +
                        "        \"discount\":5,\n" +
                        "        \"lat\":55.702632,\n" +
                        "        \"lng\":37.821607,\n" +
                        "        \"logo\":\"rosapteka\",\n" +
                        "        \"phone\":\"8(000)000-00-27\",\n" +
                        "        \"promoId\":\"701c20bb-6d47-4285-a070-335ee7665287\",\n" +
                        "        \"qrcode\":\"https://pharmacy-one.example/sale/qr-5\"\n" +
                        "    },\n" +
                        "    {\n" +
                        "        \"name\":\"Pharmacy \\\"Meadow\\\"\",\n" +
                        "        \"nameRu\":\"Аптека \\\"Луг\\\"\",\n" +
                        "        \"address\":\"Example Street, 28, City\",\n" +
                        "        \"addressRu\":\"ул. Примерная, д. 28, г. Город\",\n" +
                        "        \"timeWork\":\"Daily 10:00 - 22:00\",\n" +
                        "        \"timeWorkRu\":\"Ежедневно 10:00 - 22:00\",\n" +
                        "        \"link\":\"https://pharmacy-two.example/sale/discount-10/\",\n" +
                        "        \"discount\":10,\n" +
                        "        \"lat\":55.740522,\n" +
                        "        \"lng\":37.591674,\n" +
                        "        \"logo\":\"unifarma\",\n" +
                        "        \"phone\":\"8(000)000-00-28\",\n" +
                        "        \"promoId\":\"9798638e-52ec-43e0-bfaf-e1e35ab7acfe\",\n" +
                        "        \"qrcode\":\"https://pharmacy-two.example/sale/qr-10/\"\n" +
                        "    },\n" +
                        "    {\n" +
                        "        \"name\":\"Pharmacy \\\"Sunrise\\\"\",\n" +
                        "        \"nameRu\":\"Аптека \\\"Рассвет\\\"\",\n" +
                        "        \"address\":\"Example Street, 29, City\",\n" +
                        "        \"addressRu\":\"ул. Примерная, д. 29, г. Город\",\n" +
                        "        \"timeWork\":\"Daily 08:00 - 21:00\",\n" +
                        "        \"timeWorkRu\":\"Ежедневно 08:00 - 21:00\",\n" +
                        "        \"link\":\"https://pharmacy-one.example/sale/discount-5/\",\n" +
                        "        \"discount\":5,\n" +
                        "        \"lat\":55.626055,\n" +
                        "        \"lng\":37.311274,\n" +
                        "        \"logo\":\"rosapteka\",\n" +
                        "        \"phone\":\"8(000)000-00-29\",\n" +
                        "        \"promoId\":\"0a2718dc-3c03-4f15-b276-6351a0e299d1\",\n" +
                        "        \"qrcode\":\"https://pharmacy-one.example/sale/qr-5\"\n" +
                        "    },\n" +
                        "    {\n" +
                        "        \"name\":\"Pharmacy \\\"Meadow\\\"\",\n" +
                        "        \"nameRu\":\"Аптека \\\"Луг\\\"\",\n" +
                        "        \"address\":\"Example Street, 30, City\",\n" +
                        "        \"addressRu\":\"ул. Примерная, д. 30, г. Город\",\n" +
                        "        \"timeWork\":\"Round the clock\",\n" +
                        "        \"timeWorkRu\":\"Круглосуточно\",\n" +
                        "        \"link\":\"https://pharmacy-two.example/sale/discount-10/\",\n" +
                        "        \"discount\":10,\n" +
                        "        \"lat\":55.765316,\n" +
                        "        \"lng\":37.603639,\n" +
                        "        \"logo\":\"unifarma\",\n" +
                        "        \"phone\":\"8(000)000-00-30\",\n" +
                        "        \"promoId\":\"bf6949ba-c359-4abf-a5a5-2d79d5488048\",\n" +
                        "        \"qrcode\":\"https://pharmacy-two.example/sale/qr-10/\"\n" +
                        "    },\n" +
                        "    {\n" +
                        "        \"name\":\"Pharmacy \\\"Sunrise\\\"\",\n" +
                        "        \"nameRu\":\"Аптека \\\"Рассвет\\\"\",\n" +
                        "        \"address\":\"Example Street, 31, City\",\n" +
                        "        \"addressRu\":\"ул. Примерная, д. 31, г. Город\",\n" +
                        "        \"timeWork\":\"Daily 09:00 - 22:00\",\n" +
                        "        \"timeWorkRu\":\"Ежедневно 09:00 - 22:00\",\n" +
                        "        \"link\":\"https://pharmacy-one.example/sale/discount-5/\",\n" +
                        "        \"discount\":5,\n" +
                        "        \"lat\":55.697828,\n" +
                        "        \"lng\":37.848502,\n" +
                        "        \"logo\":\"rosapteka\",\n" +
                        "        \"phone\":\"8(000)000-00-31\",\n" +
                        "        \"promoId\":\"e6ec30b7-b3cd-4d64-a6f3-06352eb394b2\",\n" +
                        "        \"qrcode\":\"https://pharmacy-one.example/sale/qr-5\"\n" +
                        "    },\n" +
                        "    {\n" +
                        "        \"name\":\"Pharmacy \\\"Meadow\\\"\",\n" +
                        "        \"nameRu\":\"Аптека \\\"Луг\\\"\",\n" +
                        "        \"address\":\"Example Street, 32, City\",\n" +
                        "        \"addressRu\":\"ул. Примерная, д. 32, г. Город\",\n" +
                        "        \"timeWork\":\"Daily 10:00 - 22:00\",\n" +
                        "        \"timeWorkRu\":\"Ежедневно 10:00 - 22:00\",\n" +
                        "        \"link\":\"https://pharmacy-two.example/sale/discount-10/\",\n" +
                        "        \"discount\":10,\n" +
                        "        \"lat\":55.751467,\n" +
                        "        \"lng\":37.598079,\n" +
                        "        \"logo\":\"unifarma\",\n" +
                        "        \"phone\":\"8(000)000-00-32\",\n" +
                        "        \"promoId\":\"1acb3aa0-cfe5-437e-b738-a82828f5b3fc\",\n" +
                        "        \"qrcode\":\"https://pharmacy-two.example/sale/qr-10/\"\n" +
                        "    },\n" +
                        "    {\n" +
                        "        \"name\":\"Pharmacy \\\"Sunrise\\\"\",\n" +
                        "        \"nameRu\":\"Аптека \\\"Рассвет\\\"\",\n" +
                        "        \"address\":\"Example Street, 33, City\",\n" +
                        "        \"addressRu\":\"ул. Примерная, д. 33, г. Город\",\n" +
                        "        \"timeWork\":\"Mo-Fr: 08:00 - 22:00\\nSa-Su: 09:00 - 22:00\",\n" +
                        "        \"timeWorkRu\":\"Пн-пт: 08:00 - 22:00\\nСб-Вс: 09:00 - 22:00\",\n" +
                        "        \"link\":\"https://pharmacy-one.example/sale/discount-5/\",\n" +
                        "        \"discount\":5,\n" +
                        "        \"lat\":55.597358,\n" +
                        "        \"lng\":37.663351,\n" +
                        "        \"logo\":\"rosapteka\",\n" +
                        "        \"phone\":\"8(000)000-00-33\",\n" +
                        "        \"promoId\":\"e6841972-24ff-46bd-9f78-0793e035519d\",\n" +
                        "        \"qrcode\":\"https://pharmacy-one.example/sale/qr-5\"\n" +
                        "    },\n" +
                        "    {\n" +
                        "        \"name\":\"Pharmacy \\\"Meadow\\\"\",\n" +
                        "        \"nameRu\":\"Аптека \\\"Луг\\\"\",\n" +
                        "        \"address\":\"Example Street, 34, City\",\n" +
                        "        \"addressRu\":\"ул. Примерная, д. 34, г. Город\",\n" +
                        "        \"timeWork\":\"Daily 10:00 - 22:00\",\n" +
                        "        \"timeWorkRu\":\"Ежедневно 10:00 - 22:00\",\n" +
                        "        \"link\":\"https://pharmacy-two.example/sale/discount-10/\",\n" +
                        "        \"discount\":10,\n" +
                        "        \"lat\":55.769327,\n" +
                        "        \"lng\":37.605050,\n" +
                        "        \"logo\":\"unifarma\",\n" +
                        "        \"phone\":\"8(000)000-00-34\",\n" +
                        "        \"promoId\":\"8008049b-6661-45e6-afe7-86afbc02ad5b\",\n" +
                        "        \"qrcode\":\"https://pharmacy-two.example/sale/qr-10/\"\n" +
                        "    },\n" +
                        "    {\n" +
                        "        \"name\":\"Pharmacy \\\"Meadow\\\"\",\n" +
                        "        \"nameRu\":\"Аптека \\\"Луг\\\"\",\n" +
                        "        \"address\":\"Example Street, 35, City\",\n" +
                        "        \"addressRu\":\"ул. Примерная, д. 35, г. Город\",\n" +
                        "        \"timeWork\":\"Daily 10:00 - 22:00\",\n" +
                        "        \"timeWorkRu\":\"Ежедневно 10:00 - 22:00\",\n" +
                        "        \"link\":\"https://pharmacy-two.example/sale/discount-10/\",\n" +
                        "        \"discount\":10,\n" +
                        "        \"lat\":55.697353,\n" +
                        "        \"lng\":37.499966,\n" +
                        "        \"logo\":\"unifarma\",\n" +
                        "        \"phone\":\"8(000)000-00-35\",\n" +
                        "        \"promoId\":\"32e05980-61eb-485c-a8ef-6c36c42a46b9\",\n" +
                        "        \"qrcode\":\"https://pharmacy-two.example/sale/qr-10/\"\n" +
                        "    }\n" +
                        "]");

        // Iterates the array from d in index order, so the DAO receives elements in the same order
        // as the objects in the literal. The literal's entries have addresses numbered 1 through
        // 35, so a full result gives 35 save calls, starting with the entry numbered 1. An empty
        // array leads to no calls. A null result makes the enhanced for loop throw
        // NullPointerException before any save.
        for (PromoPlace place :promo) {
            // One DAO call per element, made synchronously on the constructing thread. This
            // constructor neither checks for existing rows nor collects results, so deduplication
            // and conflict handling, for example the same promoId saved by two instances, rest
            // with savePromoPlace.
            this.placesDao.savePromoPlace(place);
        }

    }
}

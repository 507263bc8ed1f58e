/*
 * Describes a promotional place through name and nameRu, address and addressRu, timeWork and
 * timeWorkRu, plus a link, a discount, coordinates, a logo, a phone and a qrcode value. Lombok
 * @Data supplies accessors, and its @NonNull on promoId makes the generated setter reject null.
 */
package ai.myfamily.android.core.model;

import androidx.room.Ignore;

import lombok.Data;
import lombok.NonNull;

@Data
public class PromoPlace {

    @NonNull
    private String promoId;

    private String name;
    private String nameRu;
    private String address;
    private String addressRu;
    private String timeWork;
    private String timeWorkRu;
    private String link;
    private int discount;
    private double lat; //latitude
    private double lng; //longitude

    private String logo;
    private String phone;
    private String qrcode;

    @Ignore
    private int logoResId = 0;

    /**
     * Sets every field except logoResId, which keeps its default of 0.
     */
    public PromoPlace(String promoId,
                      String name, String nameRu,
                      String address, String addressRu,
                      String timeWork, String timeWorkRu,
                      String link,
                      int discount,
                      double lat, double lng,
                      String logo, String phone,
                      String qrcode) {
        this.promoId = promoId;
        this.name = name;
        this.nameRu = nameRu;
        this.address = address;
        this.addressRu = addressRu;
        this.timeWork = timeWork;
        this.timeWorkRu = timeWorkRu;
        this.link = link;
        this.discount = discount;
        this.lat = lat;
        this.lng = lng;
        this.logo = logo;
        this.phone = phone;
        this.qrcode = qrcode;
    }

    /**
     * Because this setter is written by hand, Lombok does not generate one for logoResId.
     */
    @Ignore
    public void setLogoResId(int logoResId) {
        this.logoResId = logoResId;
    }
}

/*
 * Maps integer icon numbers to drawable resources in one shared lookup table.
 */
package net.ixvilix.android.groups.presentation

import net.ixvilix.android.groups.R

object GroupIconsHelper {
    /**
     * The keys run from 0 to 35 with no gaps, 36 entries in all, and mapOf keeps insertion order,
     * so iterating gives the icons in numeric order. A key outside that range gives null from get
     * or [] and throws from getValue, so callers need a fallback. A new icon needs the next unused
     * key, because a repeated key in mapOf keeps only the last pair.
     */
    val iconResources = mapOf(
        0 to R.drawable.lamp_groups,
        1 to R.drawable.lifeline_groups,
        2 to R.drawable.beer_groups,
        3 to R.drawable.xmas_groups,
        4 to R.drawable.moto_accessories_groups,
        5 to R.drawable.toolbox_groups,
        6 to R.drawable.module_groups,
        7 to R.drawable.gatsby_style_groups,
        8 to R.drawable.forklift_groups,
        9 to R.drawable.car_groups,
        10 to R.drawable.bicycle_groups,
        11 to R.drawable.stroller_groups,
        12 to R.drawable.camper_groups,
        13 to R.drawable.air_balloon_groups,
        14 to R.drawable.taxi_groups,
        15 to R.drawable.bike_groups,
        16 to R.drawable.truck_groups,
        17 to R.drawable.bus_groups,
        18 to R.drawable.airplane_groups,
        19 to R.drawable.store_groups,
        20 to R.drawable.shopping_cart_groups,
        21 to R.drawable.shopping_basket_groups,
        22 to R.drawable.shopping_bag_groups,
        23 to R.drawable.gift_box_groups,
        24 to R.drawable.money_bag_groups,
        25 to R.drawable.wallet_groups,
        26 to R.drawable.papers_groups,
        27 to R.drawable.anork_logo_groups,
        28 to R.drawable.phone_cryng_face_groups,
        29 to R.drawable.bomb_groups,
        30 to R.drawable.shocked_face_groups,
        31 to R.drawable.activity_groups,
        32 to R.drawable.logo_with_at_groups,
        33 to R.drawable.running_man_groups,
        34 to R.drawable.heart_areatly_beats_groups,
        35 to R.drawable.running_shoe_groups
    )
}

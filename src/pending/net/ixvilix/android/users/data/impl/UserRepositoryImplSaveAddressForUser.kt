package net.ixvilix.android.users.data.impl

import net.ixvilix.android.users.data.dbo.toUser
import net.ixvilix.android.users.domain.data.User

private suspend fun UserRepositoryImpl.saveAddressForUser(
    _login: String,
    _lat: Double,
    _lng: Double,
    _address: String
): User? {
    // Only the record for device 1 is looked up.
    val dbo = getUserDbo(_login, 1)
    // Returns null with no write if the record or location is missing, the stored address is
    // already set, or the coordinates differ.
    return dbo?.lastLocation?.let { location ->
        if (location.address.isNullOrEmpty() &&
            location.lat == _lat &&
            location.lng == _lng
        ) {
            location.address = _address
            userDao.insertUser(dbo)
            dbo.toUser(stringResolver)
        } else {
            null
        }
    }
}

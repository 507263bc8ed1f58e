/*
 * Tests whether a user address has a login equal to the target string given at construction.
 */
package net.ixvilix.android.groups.data.impl

import net.ixvilix.android.groups.domain.UserAddress

/**
 * Implements the function type, so an instance can be passed wherever a UserAddress-to-Boolean
 * lambda is expected.
 */
internal class NeedToWriteMessage(private val targetAddress: String) :
  (UserAddress) -> Boolean {
  override fun invoke(address: UserAddress): Boolean {
    return address.login == targetAddress
  }
}

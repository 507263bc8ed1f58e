/*
 * Declares no methods; it only names a From-to-To type pair.
 */
package net.ixvilix.android.voip.common

interface Mapper<From, To>

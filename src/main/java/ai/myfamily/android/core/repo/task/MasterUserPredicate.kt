/*
 * Matches a UserDto whose userId equals the id given to the constructor, for use as a filter
 * predicate.
 */
package ai.myfamily.android.core.repo.task

import net.ixvilix.android.task.data.dto.UserDto

private class MasterUserPredicate : (UserDto) -> Boolean {
    constructor(userId: String) {
        this.userId = userId
    }

    val userId: String

    override fun invoke(dto: UserDto): Boolean {
        return dto.userId == userId
    }
}

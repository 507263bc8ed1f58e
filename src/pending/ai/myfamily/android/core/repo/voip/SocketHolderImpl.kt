package ai.myfamily.android.core.repo.voip

import ai.myfamily.android.core.repo.Repository
import dagger.Lazy
import net.ixvilix.android.voip.data.api.SocketHolder

class SocketHolderImpl(
    private val repository: Lazy<Repository>,
) : SocketHolder {

    /**
     * The second argument is the closed flag: connect clears it, disconnect sets it.
     */
    override fun connect() {
        repository.get().wsManager.setClosed(repository.get().masterRepositoryLazy.get().masterJwtToken, false)
    }

    override fun disconnect() {
        repository.get().wsManager.setClosed(repository.get().masterRepositoryLazy.get().masterJwtToken, true)
    }

}

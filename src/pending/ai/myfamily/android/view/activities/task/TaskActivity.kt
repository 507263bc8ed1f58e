/*
 * Shows the task screen as Compose content inside an XML layout, with a group app bar above the
 * task scene. Both parts read their state from flows that are collected only while the activity's
 * lifecycle allows it. The task presenter comes lazily from the TaskStoreManager singleton, which
 * must be initialized before the activity is used. If a group id arrives in the intent extras, it
 * selects that group once the content is set. On resume the activity marks the tasks section as
 * current. On destroy it stops the presenter's binder, disposes its store and clears the stored
 * presenter.
 */
package ai.myfamily.android.view.activities.task

import ai.myfamily.android.R
import ai.myfamily.android.databinding.ActivityTaskBinding
import ai.myfamily.android.view.activities.BaseActivity
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.imePadding
import androidx.compose.material3.Surface
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.ixvilix.android.core.db.Section
import net.ixvilix.android.core.theme.ixvilixTheme
import net.ixvilix.android.groups.presentation.app_bar.GroupAppBarScene
import net.ixvilix.android.groups.presentation.app_bar.GroupStateViewModel
import net.ixvilix.android.task.domain.di.TaskStoreManager
import net.ixvilix.android.task.presentation.ui.TaskPresenter
import net.ixvilix.android.task.presentation.ui.TaskScene

class TaskActivity : BaseActivity() {

    /**
     * Built on first read, which happens when the composition first collects its state. Throws if
     * TaskStoreManager.instance is still null at that point.
     */
    private val taskPresenter: TaskPresenter by lazy {
        val instance = TaskStoreManager.instance
            ?: throw IllegalStateException("You must initialize Tasks before")
        instance.presenter(this@TaskActivity)
    }
    private val groupStateViewModel by lazy {
        createViewModel(GroupStateViewModel::class.java)
    }

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()

        val binding = putActivityView(R.layout.activity_task) as ActivityTaskBinding
        binding.composeView.apply {
            // Dispose of the Composition when the view's LifecycleOwner is destroyed
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                ixvilixTheme(false, false) {
                    val taskScreenState by taskPresenter.state.collectAsStateWithLifecycle()
                    val groupState by groupStateViewModel.state.collectAsStateWithLifecycle()

                    Surface(
                        modifier = Modifier.imePadding(),
                        color = Color.c
                    ) {
                        Column {
                            // Navigating up leaves for the group selection screen, and sync
                            // requests go straight to the group view model.
                            GroupAppBarScene(
                                groupState = groupState,
                                onSyncGroup = groupStateViewModel::onSyncGroup,
                                onNavigateUp = ::goToSelectGroupScreen
                            )

                            // User actions in the scene go back to the presenter as intents, and
                            // the presenter's resulting state reaches the scene through
                            // taskScreenState above.
                            TaskScene(
                                state = taskScreenState,
                                onIntent = taskPresenter::acceptIntent
                            )
                        }
                    }
                }
            }
        }

        val intentData = intent.extras
        // Missing extras or a missing key both fall back to "", so the check below then skips
        // group selection.
        val selectedGroupId = intentData?.getString("intent_group_id", "") ?: ""

        if (selectedGroupId.isNotEmpty()){
            groupStateViewModel.setSelectedGroup(selectedGroupId)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Throws if the singleton was never initialized, even though this runs after the base
        // class has finished its own teardown.
        val instance = TaskStoreManager.instance
            ?: throw IllegalStateException("You must initialize Tasks before")
        // The presenter field may already be null, in which case nothing is stopped or disposed.
        instance.presenter?.let {
            it.binder.stop()
            it.store.dispose()
        }
        instance.presenter = null
    }

    override fun onResume() {
        super.onResume()

        viewModel.repository.setCurrentSection(Section.TASKS)
    }

    override fun setTrackingEnabled(isMember: Boolean) {
        // The lastActivityName view is hidden for members and shown otherwise, before the base
        // class applies its own handling.
        baseBinding.lastActivityName.visibility = if (isMember) View.GONE else View.VISIBLE
        super.setTrackingEnabled(isMember)
    }
}

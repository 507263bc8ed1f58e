/*
 * Hosts a group-editing Compose screen inside a fragment whose view is inflated from a data-bound
 * layout. The view model is created lazily through the hosting BaseActivity, so it is first used
 * during composition, after the fragment is attached. Scene callbacks call view model methods
 * directly. A collector turns close events into collapsing the activity's sliding panel and toast
 * events into short toasts. onResume hands the fragment's scroll view to that panel.
 */
package ai.myfamily.android.view.fragments.groups

import ai.myfamily.android.R
import ai.myfamily.android.core.utils.slidinguppanel.SlidingUpPanelLayout
import ai.myfamily.android.databinding.FragmentGroupManageBinding
import ai.myfamily.android.view.activities.BaseActivity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.ixvilix.android.core.theme.ixvilixTheme
import net.ixvilix.android.groups.presentation.edit.EditGroupScene
import net.ixvilix.android.groups.presentation.edit.GroupEditEvent
import net.ixvilix.android.groups.presentation.edit.GroupEditViewModel

class GroupManageFragment : Fragment() {

    /**
     * Lazy because requireActivity throws before the fragment is attached; the cast assumes the
     * host is a BaseActivity.
     */
    private val groupEditViewModel by lazy {
        (requireActivity() as BaseActivity).createViewModel(GroupEditViewModel::class.java) as GroupEditViewModel
    }
    /**
     * Assigned in onCreateView; reading it before the view exists throws an uninitialized-property
     * exception.
     */
    lateinit var binding: FragmentGroupManageBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_group_manage, container, false)
        binding.composeView.apply {
            // Disposes the composition when the view tree's lifecycle owner is destroyed, tying it
            // to the fragment's view rather than to window detach.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                ixvilixTheme(false, false) {
                    val state by groupEditViewModel.state.collectAsStateWithLifecycle()
                    // Keyed on Unit, so event collection starts once when this composition enters
                    // and is cancelled when it leaves.
                    LaunchedEffect(Unit) {
                        groupEditViewModel.eventFlow.collect {
                            // CloseEvent is matched by equality, while ToastEvent is matched by
                            // type because it carries a message.
                            if (it == GroupEditEvent.CloseEvent) {
                                val activity = requireActivity() as BaseActivity?
                                if (activity != null) {
                                    activity.binding.slidingPanel
                                        .setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)
                                }
                            } else if (it is GroupEditEvent.ToastEvent) {
                                Toast.makeText(
                                    requireContext(),
                                    it.message,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }
                    EditGroupScene(
                        state,
                        groupEditViewModel::onNameEditModeChanged,
                        groupEditViewModel::onNameValueChanged,
                        groupEditViewModel::onPrivateChanged,
                        groupEditViewModel::onEmergencyPinChanged,
                        groupEditViewModel::onShowMyLocation,
                        groupEditViewModel::onReceivePanicSignal,
                        groupEditViewModel::onSendPanicSignal,
                        groupEditViewModel::onReceiveDriveMessages,
                        groupEditViewModel::onIconSelected,
                        groupEditViewModel::onAvatarSelected,
                        groupEditViewModel::onBecomeAdmin,
                        groupEditViewModel::onDeleteGroup,
                        groupEditViewModel::onLeaveGroup
                    )
                }
            }
        }
        return binding.root
    }

    override fun onResume() {
        // Set on every resume so the sliding panel uses this fragment's scroll view whenever the
        // fragment returns to the foreground.
        super.onResume()
        (requireActivity() as BaseActivity?)?.binding?.slidingPanel
            ?.setScrollableView(binding.scrollView)
    }
}

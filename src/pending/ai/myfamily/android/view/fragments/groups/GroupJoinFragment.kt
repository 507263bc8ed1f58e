/*
 * Shows the join-group screen: a data-bound layout whose Compose view draws the scene and passes
 * entered codes and join requests to the view model. A one-shot event stream from the same view
 * model drives what happens after a successful entry. On that event the host's sliding panel is
 * collapsed, the group id is stored on the view model, MembersActivity is started and the current
 * activity is finished.
 */
package ai.myfamily.android.view.fragments.groups

import ai.myfamily.android.R
import ai.myfamily.android.core.utils.slidinguppanel.SlidingUpPanelLayout
import ai.myfamily.android.databinding.FragmentJoinGroupBinding
import ai.myfamily.android.view.activities.BaseActivity
import ai.myfamily.android.view.activities.members.MembersActivity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.ixvilix.android.core.theme.ixvilixTheme
import net.ixvilix.android.groups.presentation.join.GroupJoinEvent
import net.ixvilix.android.groups.presentation.join.GroupJoinScene
import net.ixvilix.android.groups.presentation.join.GroupJoinViewModelImpl

class GroupJoinFragment : Fragment() {

    private lateinit var binding: FragmentJoinGroupBinding
    /**
     * Created lazily on first access, which happens inside composition, after the fragment is
     * attached. The host activity must be a BaseActivity, or the cast throws.
     */
    private val viewModel by lazy { (requireActivity() as BaseActivity).createViewModel(GroupJoinViewModelImpl::class.java) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate<FragmentJoinGroupBinding>(
            inflater, R.layout.fragment_join_group,
            container, false
        )
        binding.composeView.apply {
            // Keeps the composition alive until the fragment's view tree is destroyed, rather than
            // only until the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ixvilixTheme(false, false) {
                    val state by viewModel.state.collectAsStateWithLifecycle()
                    // The Unit key starts collection once when the composable enters, does not
                    // restart it on recomposition, and cancels it when the composition is
                    // disposed.
                    LaunchedEffect(Unit) {
                        viewModel.events.collect { event ->
                            when(event) {
                                is GroupJoinEvent.EnteredEvent -> {
                                    (requireActivity() as BaseActivity).binding.slidingPanel.panelState =
                                        SlidingUpPanelLayout.PanelState.COLLAPSED
                                    // Stores the joined group id on the view model before the
                                    // members screen is opened.
                                    viewModel.setSelectedGroup(event.groupId)
                                    val intent = Intent(requireContext(), MembersActivity::class.java)
                                    requireContext().startActivity(intent)
                                    // Finishing removes this activity from the back stack, so Back
                                    // from the members screen does not return here.
                                    activity?.finish()
                                }
                            }
                        }
                    }

                    // Method references send code edits and join taps straight to the view model.
                    GroupJoinScene(
                        state = state,
                        updateCode = viewModel::onCodeValueChanged,
                        onCheckCode = viewModel::onJoin
                    )
                }
            }
        }
        return binding.root
    }

}

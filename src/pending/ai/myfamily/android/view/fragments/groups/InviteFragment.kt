/*
 * Shows the invite screen: a data-bound layout whose Compose view renders state collected from the
 * view model. The scene can request a code reload and report screen density back. On every resume,
 * the layout's scroll view is registered with the host activity's sliding panel.
 */
package ai.myfamily.android.view.fragments.groups

import ai.myfamily.android.R
import ai.myfamily.android.databinding.FragmentInviteBinding
import ai.myfamily.android.view.activities.BaseActivity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.ixvilix.android.core.theme.ixvilixTheme
import net.ixvilix.android.groups.presentation.invite.GroupInviteScene
import net.ixvilix.android.groups.presentation.invite.GroupInviteViewModel

class InviteFragment  : Fragment() {
    private lateinit var binding: FragmentInviteBinding
    /**
     * Lazy, so the host activity is looked up only on first use inside composition. The host must
     * be a BaseActivity, or the cast throws.
     */
    private val viewModel by lazy { (requireActivity() as BaseActivity).createViewModel(GroupInviteViewModel::class.java) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_invite,
            container, false
        )
        binding.composeView.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ixvilixTheme(false, false) {
                    val state by viewModel.state.collectAsStateWithLifecycle()
                    // The reload closure always passes true to onRefresh.
                    GroupInviteScene(
                        loadCodeClosure = { viewModel.onRefresh(true) },
                        state = state,
                        updateScale = viewModel::setDensity
                    )
                }
            }
        }
        return binding.root
    }

    /**
     * Runs on every resume, so the sliding panel takes this fragment's scroll view as its
     * scrollable child each time the fragment returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        (requireActivity() as BaseActivity).binding?.slidingPanel?.setScrollableView(binding.scrollView)
    }

}

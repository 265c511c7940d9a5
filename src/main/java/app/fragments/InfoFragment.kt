/*
 * Lists info links from MenuDefaults in a RecyclerView and forwards header clicks to the hosting
 * activity through RouterInterface. Click events come from a fragment-scoped view model, and the
 * checks made on resume read an activity-scoped MainViewModel. The redirectPending flag links
 * them: onActivityCreated sets it, either handled click clears it, and onResume may show the
 * logout dialog before clearing it. onCreateView must run first, because onActivityCreated writes
 * to the binding it inflates.
 */
package app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import app.auth.callback.AuthTagA
import app.interfaces.RouterInterface
import app.config.MenuDefaults
import app.databinding.BaseInfoBinding
import app.menu.InfoListAdapter
import app.sdk.model.DoLogoutSdkModel
import app.viewmodel.MainViewModel
import app.fragments.ViewClickViewModel as InfoRetchilesViewModel
import com.mcbbank.mcb2faapps.R

class InfoFragment : Fragment(), AuthTagA {

    private lateinit var viewModel: InfoRetchilesViewModel
    private lateinit var mainViewModel: MainViewModel

    private lateinit var binding: BaseInfoBinding
    lateinit var listener: RouterInterface
    /**
     * Read and cleared by onResume. The end of onActivityCreated sets it back to true, so each
     * newly created view arms it again.
     */
    @JvmField var redirectPending = true

    companion object {
        fun getInstance(): InfoFragment {
            return InfoFragment()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The logout dialog appears only if all four conditions hold. The flag is cleared
        // afterwards whatever the outcome, so a later resume with no new onActivityCreated shows
        // nothing.
        if (redirectPending) {
            if (!mainViewModel.isPaused()) {
                if (mainViewModel.isKeyReady()) {
                    if (!mainViewModel.isSdkWaiting()) {
                        listener.showDialog(DoLogoutSdkModel())
                    }
                }
            }
        }
        redirectPending = false
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        listener = activity as RouterInterface
        viewModel = ViewModelProvider(this)[InfoRetchilesViewModel::class.java]
        // Scoped to the activity, so this instance is shared with other fragments of the same
        // activity instead of being created per fragment.
        mainViewModel = ViewModelProviders.of(activity!!)[MainViewModel::class.java]
        binding.viewModel = viewModel

        val adapter = InfoListAdapter(MenuDefaults.instance.getInfoLinks(), this)
        val layoutManager = LinearLayoutManager(context)
        binding.infoList.layoutManager = layoutManager
        binding.infoList.adapter = adapter

        // Observed with the view lifecycle, so the observer is removed when the view is destroyed.
        // Ids other than the two handled here are ignored.
        viewModel.clickEvents.observe(viewLifecycleOwner, Observer {
            when (it.consume()) {
                R.id.menu_iv -> {
                    redirectPending = false
                    listener.setCounter(2)
                }
                R.id.close_btn -> {
                    redirectPending = false
                    listener.showMenu()
                }
            }
        })
        redirectPending = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val inflate = DataBindingUtil.inflate<BaseInfoBinding>(
            inflater,
            R.layout.info_retchiles_fragment,
            container,
            false)
        binding = inflate
        return binding.root
    }



}

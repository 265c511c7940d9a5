/*
 * Shows a waiting screen bound to a BrandTitleViewModel. When the fragment is created it hides any
 * open soft keyboard, binds the view model as codeState and observes its navigation events. The
 * router listener comes from the host activity in onCreateView, so it is set before
 * onActivityCreated starts observing.
 */
package app.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.databinding.BaseCodeBinding
import app.interfaces.RouterInterface
import app.viewmodel.BrandTitleViewModel
import com.mcbbank.mcb2faapps.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class WaitingScreenFragment : Fragment() {

    companion object {
        fun getInstance() =
            WaitingScreenFragment()
    }

    private val myViewModel: BrandTitleViewModel by viewModel()
    lateinit var listener: RouterInterface
    private lateinit var binding: BaseCodeBinding

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Both !! operators throw if the fragment has no activity or no view at this point; the
        // keyboard is hidden using the window token of the fragment's root view.
        val inputMethodManager = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view!!.windowToken, 0)

        binding.apply {
            codeState = myViewModel
        }
        // Navigation handling is delegated to MenuActionObserver with this fragment as host.
        myViewModel.navigationEvents.observe(viewLifecycleOwner, MenuActionObserver(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.waiting_screen_fragment, container, false)
        // The cast throws ClassCastException if the host activity does not implement
        // RouterInterface.
        listener = activity as RouterInterface
        return binding.root
    }
}

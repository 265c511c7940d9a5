/*
 * Shows an about screen whose title comes from the fragment arguments, bound to the layout through
 * data binding. getInstance stores the title in the arguments. onCreateView inflates the layout,
 * gives the lazily built view model to the binding as presenter, and passes its click events to a
 * TemplateCloseObserver tied to the view lifecycle. onActivityCreated then takes the host activity
 * as the AuthCallback listener.
 */
package app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.auth.callback.AuthCallback
import app.databinding.AboutBaseBinding
import app.viewmodel.TitleViewModel as AboutViewModel
import com.mcbbank.mcb2faapps.R
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import java.util.HashMap
import kotlin.LazyThreadSafetyMode

class AboutTemplateFragment : Fragment() {
    private lateinit var binding: AboutBaseBinding
    /**
     * Reading this before onActivityCreated has run throws UninitializedPropertyAccessException.
     */
    lateinit var listener: AuthCallback

    /**
     * The title is read on first access, which happens in onCreateView; without getInstance it is
     * null.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(
            AboutViewModel::class,
            null
        ) { parametersOf(*arrayOf<Any?>(arguments?.getString("about_title"))) }
    }

    private var viewCache: HashMap<String, Any>? = null

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache?.clear()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Throws ClassCastException when the host activity does not implement AuthCallback.
        listener= activity as AuthCallback

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_about_us_template,
            container,
            false
        )

        // This is the first access to viewModel, so the lazy block runs here and reads the title
        // from the arguments.
        binding.presenter = viewModel
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view does not leave an old observer still active.
        viewModel.clicks.observe(viewLifecycleOwner,
            TemplateCloseObserver<Any>(this))

        return binding.root
    }

    /*----------------------------------(STATIC) FACTORY ----------------------------------*/

    companion object Factory{
        fun getInstance(aboutTitle: String) = AboutTemplateFragment().apply {
                arguments = Bundle().apply {
                    // The key must match the one the viewModel lambda reads, or the view model
                    // gets a null title.
                    putString("about_title", aboutTitle)
                }
            }
    }
}

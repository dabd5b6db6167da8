/*
 * Shows a grid of app entries from the view model and opens whichever entry is tapped. onCreate
 * injects the factory and then collects the view model's apps flow, handing each list to the
 * adapter. onViewCreated sets the grid's column count from the screen width. A click opens a web
 * page, a store listing or the installed app.
 */
package app.applist

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.di.ComponentHolder
import app.di.appsinfo.AppsInfoComponent
import app.di.appsinfo.AppsInfoHolder
import app.di.appsinfo.AppsInfoModule
import app.model.AppModel
import app.ui.FragAppsBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zaltarex.launcher.R
import com.zaltarex.launcher.presentation.web.WebPageActivity
import javax.inject.Inject
import kotlinx.coroutines.flow.collect

class AppsFragment : Fragment(R.layout.frag_apps) {

    private val viewBinding by viewBinding { fragment: Fragment ->
        FragAppsBinding.bind(fragment.requireView())
    }

    @Inject
    lateinit var vmFactory: AppListViewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before the first access to viewModel, whose factory reads the
        // lateinit vmFactory.
        // The apps-info component is built once and shared afterwards.
        val injector = AppsInfoHolder.injector
            ?: AppsInfoComponent(AppsInfoModule(), ComponentHolder.component, null)
                .also { AppsInfoHolder.injector = it }
        injector.inject(this)
        // Collection pauses while the fragment is below STARTED. Each emission replaces the
        // adapter's whole list, so the adapter is told that everything changed rather than given
        // item-level updates.
        lifecycleScope.launchWhenStarted {
            viewModel.apps.collect {
                adapter.items = it
                adapter.notifyDataSetChanged()
            }
        }
    }

    private val viewModel: AppListViewModel by viewModels(factoryProducer = { vmFactory })

    /**
     * The adapter is built with the fragment and outlives any view, so the collector in onCreate
     * can fill it before onViewCreated attaches it.
     */
    private val adapter: AppListAdapter = AppListAdapter(::onClickApp)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)

        val itemWidth =
            view.context.resources.getDimension(R.dimen.app_column_width)
        // Truncates toward zero: a 1080-pixel-wide display with a 240-pixel column dimension gives
        // 4.5, so four columns.
        val columnCount = (displayMetrics.widthPixels / itemWidth).toInt()

        viewBinding.recyclerView.layoutManager =
            GridLayoutManager(context, columnCount)
        viewBinding.recyclerView.adapter = adapter
    }

    private fun onClickApp(app: AppModel) {
        // Web entries are checked first, so the installed flag is ignored for them and
        // packageNameOrUrl is passed as the page to open.
        if (app.requiredAppInfo.isWebApp) {
            WebPageActivity.start(requireContext(), app.packageNameOrUrl)

        } else if (!app.isInstalled) {
            // The market scheme opens an installed store app; if nothing can handle it, the catch
            // opens the same listing as a web URL.
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=${app.packageNameOrUrl}")
                    )
                )
            } catch (anfe: ActivityNotFoundException) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=${app.packageNameOrUrl}")
                    )
                )
            }
        } else if (app.isInstalled) {
            // getLaunchIntentForPackage returns null when the package has no launch activity, and
            // then the safe calls skip the launch.
            requireContext().packageManager
                .getLaunchIntentForPackage(app.packageNameOrUrl)
                ?.setPackage(null)
                ?.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                ?.let { startActivity(it) }
        }
    }

}

/*
 * Presents a paid-plan screen with three cards (monthly, yearly, lifetime), their store prices and
 * a buy and a close button. After the view binds, initListeners attaches a click action to each
 * card and button, and setupContent starts two lifecycle-scoped jobs and renders the terms text
 * with clickable links. bindPlanPrice reads the shared productsById map to fill the price labels,
 * and updatePlanSelection reads selectedPlan to highlight one card. A lazily created
 * ActivityComponentManager supplies the generated component; onCreate seeds its extras holder and
 * onDestroy clears it.
 */
package com.norbefen.stepper.ui.activity.premium

import android.app.Dialog
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.Window
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import com.android.billingclient.api.ProductDetails
import com.norbefen.stepper.R
import com.norbefen.stepper.ui.viewModel.PremiumViewModel
import com.norbefen.stepper.databinding.PremiumBinding
import components.ComponentManagerOwner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import managers.ActivityComponentManager
import app.home.ClickActionTask
import app.achievement.ActivityContextListener
import plan.PlanType
import app.premium.ui.ActivityStoreSupplier
import app.premium.ui.BillingFlowLauncher
import app.premium.ui.BindingInflater
import app.premium.ui.LifecycleBillingJob
import app.premium.ui.LifecyclePremiumStateJob
import app.premium.ui.LinkClickSpan
import app.premium.ui.PlanSelectAction
import holders.ExtrasHolder
import app.utils.AppUtils

class PremiumActivity :
  BaseActivity<PremiumBinding>(BindingInflater),
  ComponentManagerOwner {

  companion object {

    const val INITIAL_INDEX = 0

  }

  // Shows the price of the given product on its card
  fun bindPlanPrice(binding: PremiumBinding, productId: String) {
    // Only these three exact ids are handled; any other id writes nothing. A null productsById or
    // a missing entry also leaves the label unchanged.
    when (productId) {
      "monthly_plan_830rs" -> {
        val offerDetails = productsById?.get("monthly_plan_830rs")
          ?.subscriptionOfferDetails
        // Counts offers whose offerId is non-null. For example, two offers where only one has an
        // id give 1, so phase index 1 is shown.
        val offersCount = offerDetails?.count { it.offerId != null }
        // Checks for both null and empty before the list is indexed at INITIAL_INDEX.
        if (offerDetails != null && offerDetails.isNotEmpty()) {
          // Phase 1 is shown when any offer has an id, phase 0 otherwise
          offerDetails[INITIAL_INDEX]?.pricingPhases?.pricingPhaseList?.let { list ->
            val price = if ((offersCount ?: 0) > 0) {
              // The fixed text is used when the phase or its formattedPrice is null.
              list[1]?.formattedPrice
                ?: "Rs 7,000"
            } else {
              list[0]?.formattedPrice
                ?: "Rs 7,000"
            }
            // A price of "Rs 830" becomes "Rs 830/month".
            binding.monthlyPrice.text = String.format("%s/%s", price, "month")
          }
        }
      }

      "yearly_plan" -> {
        // Follows the same steps as the monthly branch but writes yearlyPrice with a "year"
        // suffix.
        val offerDetails = productsById?.get("yearly_plan")
          ?.subscriptionOfferDetails
        val offersCount = offerDetails?.count { it.offerId != null }
        if (offerDetails != null && offerDetails.isNotEmpty()) {
          // Phase 1 is shown when any offer has an id, phase 0 otherwise
          offerDetails[INITIAL_INDEX]?.pricingPhases?.pricingPhaseList?.let { list ->
            val price = if ((offersCount ?: 0) > 0) {
              list[1]?.formattedPrice
                ?: "Rs 7,000"
            } else {
              list[0]?.formattedPrice
                ?: "Rs 7,000"
            }
            binding.yearlyPrice.text = String.format("%s/%s", price, "year")
          }
        }
      }

      "lifetime" -> {
        // A one-time product reads oneTimePurchaseOfferDetails, and its price is shown without a
        // period suffix.
        productsById?.get("lifetime")?.oneTimePurchaseOfferDetails?.let {
          binding.lifetimePrice.text = it.formattedPrice
        }
      }
    }
  }

  // Hilt component state
  private var extrasHolder: ExtrasHolder? = null
  /**
   * Volatile lets the unlocked first check in activityComponentManager see a manager that another
   * thread has already published.
   */
  @Volatile
  private var componentManager: ActivityComponentManager? = null
  private val componentManagerLock = Any()
  var injected = false

  /**
   * PremiumViewModel is created on the first access of viewModel, using the suppliers given for
   * store, factory and extras.
   */
  val viewModel: PremiumViewModel by ViewModelLazy(
    viewModelClass = PremiumViewModel::class,
    storeProducer = ActivityStoreSupplier(this, 1),
    factoryProducer = ActivityStoreSupplier(this, 0),
    extrasProducer = ActivityStoreSupplier(this, 2)
  )

  // Plan selection
  var selectedPlan = PlanType.YEARLY
  var billingProduct: ProductDetails? = null
  /**
   * Keys must match the literal ids in bindPlanPrice. While this is null, no price is shown.
   */
  var productsById: Map<String, ProductDetails>? = null

  // Injection once a context is available
  init {
    // Registered in the constructor, so the listener is in place when the context first becomes
    // available, before onCreate runs.
    addOnContextAvailableListener(ActivityContextListener(this, 16))
  }

  // Dependency Injection
  fun activityComponentManager(): ActivityComponentManager {
    if (componentManager == null) {
      // The second check inside the lock stops two threads that both passed the first check from
      // each building a manager.
      synchronized(componentManagerLock) {
        if (componentManager == null) {
          componentManager = ActivityComponentManager(this)
        }
      }
    }
    // This is non-null here because the branch above assigns it before returning.
    return componentManager!!
  }

  override fun generatedComponent(): Any = activityComponentManager().generatedComponent()
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Creation extras are handled only when the application also owns a component manager.
    if (application is ComponentManagerOwner) {
      val holder = activityComponentManager().savedStateHandleHolder()
      extrasHolder = holder
      // Extras are written only when the holder reports itself invalid; otherwise the extras it
      // holds are kept.
      if (holder.isInvalid()) {
        holder.extras = defaultViewModelCreationExtras
      }
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // The safe call covers the case where onCreate never assigned a holder.
    extrasHolder?.extras = null
  }

  override fun onResume() {
    super.onResume()
    // This runs on every resume, not once, so the system UI is hidden each time the screen comes
    // back to the foreground.
    AppUtils.hideSystemUi(this)
  }

  /**
   * Passes the default factory from super, which the factory from ViewModelFactories receives as a
   * second argument.
   */
  override val defaultViewModelProviderFactory: ViewModelProvider.Factory
    get() = di.ViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

  // View setup
  override fun onViewBound(binding: PremiumBinding) = binding.run { initListeners(); setupContent() }

  fun PremiumBinding.initListeners() {
    // Each card gets a PlanSelectAction with its own index: 0 for monthly, 1 for yearly and 2 for
    // lifetime.
    AppUtils.setOnClickAction(
      view = monthlyCard,
      action = PlanSelectAction(this@PremiumActivity, this, 0)
    )
    AppUtils.setOnClickAction(
      view = yearlyCard,
      action = PlanSelectAction(this@PremiumActivity, this, 1)
    )
    AppUtils.setOnClickAction(
      view = lifetimeCard,
      action = PlanSelectAction(this@PremiumActivity, this, 2)
    )
    // The buy and close buttons share BillingFlowLauncher and differ only by the 1 or 0 passed to
    // it.
    AppUtils.setOnClickAction(
      view = buyButton,
      action = BillingFlowLauncher(this@PremiumActivity, 1)
    )
    AppUtils.setOnClickAction(
      view = closeButton,
      action = BillingFlowLauncher(this@PremiumActivity, 0)
    )
  }

  fun PremiumBinding.setupContent() {
    // Both jobs run in lifecycleScope, so they are cancelled when the activity is destroyed. The
    // state job runs on Main and the billing job on IO.
    lifecycleScope.launch(Dispatchers.Main) { LifecyclePremiumStateJob(this@PremiumActivity).start() }
    lifecycleScope.launch(Dispatchers.IO) { LifecycleBillingJob(this@PremiumActivity, this@setupContent).start() }

    val rawHtml = resources.getString(R.string.premium_terms_of_use)
    // An empty resource gives empty text instead of being parsed. Flag 0 is FROM_HTML_MODE_LEGACY.
    val message = if (rawHtml.isNotEmpty()) Html.fromHtml(rawHtml, 0) else SpannableString("")
    // The parsed text is copied into a mutable builder because its spans are replaced below.
    val modifiedText = SpannableStringBuilder(message)
    modifiedText.getSpans(0, message.length, URLSpan::class.java).forEach { span ->
      val spanStart = modifiedText.getSpanStart(span)
      val spanEnd = modifiedText.getSpanEnd(span)
      val newClickable = LinkClickSpan(this@PremiumActivity, span)
      // LinkClickSpan takes over exactly the range and flags of the URLSpan it wraps, so link
      // styling and position stay the same.
      modifiedText.setSpan(newClickable, spanStart, spanEnd, modifiedText.getSpanFlags(span))
      modifiedText.removeSpan(span)
    }
    termsText.text = modifiedText
    // Without LinkMovementMethod, the clickable spans would receive no taps.
    termsText.movementMethod = LinkMovementMethod.getInstance()
  }

  fun updatePlanSelection(binding: PremiumBinding) {
    binding.apply {
      // Each branch marks exactly one card as selected and shows only that card's image, resetting
      // the other two.
      when (selectedPlan) {
        PlanType.MONTHLY -> {
          monthlyCard.setBackgroundResource(R.drawable.bg_card_selected)
          yearlyCard.setBackgroundResource(R.drawable.bg_card_normal)
          lifetimeCard.setBackgroundResource(R.drawable.bg_card_normal)
          AppUtils.showView(imgMonthly)
          AppUtils.hideView(imgYearly)
          AppUtils.hideView(imgLifetime)
        }

        PlanType.YEARLY -> {
          monthlyCard.setBackgroundResource(R.drawable.bg_card_normal)
          yearlyCard.setBackgroundResource(R.drawable.bg_card_selected)
          lifetimeCard.setBackgroundResource(R.drawable.bg_card_normal)
          AppUtils.hideView(imgMonthly)
          AppUtils.showView(imgYearly)
          AppUtils.hideView(imgLifetime)
        }

        PlanType.LIFETIME -> {
          monthlyCard.setBackgroundResource(R.drawable.bg_card_normal)
          yearlyCard.setBackgroundResource(R.drawable.bg_card_normal)
          lifetimeCard.setBackgroundResource(R.drawable.bg_card_selected)
          AppUtils.hideView(imgMonthly)
          AppUtils.hideView(imgYearly)
          AppUtils.showView(imgLifetime)
        }
      }
    }
  }

  /**
   * Builds a dialog with no title that cannot be cancelled by back press or an outside touch. It
   * checks four child views in order (scrollView, message, closeButton, title) and throws for the
   * first one missing.
   */
  fun showInfoDialog() {
    val dialog = Dialog(this).apply {
      requestWindowFeature(Window.FEATURE_NO_TITLE)
      setCancelable(false)
    }

    val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_premium, null, false)
    val scrollViewId = R.id.scrollView
    if ((ViewBindings.findChildViewById(dialogView, scrollViewId) as NestedScrollView?) != null) {
      val messageId = R.id.message
      val dialogMessage = ViewBindings.findChildViewById(dialogView, messageId) as AppCompatTextView?
      if (dialogMessage != null) {
        val closeButtonId = R.id.closeButton
        val dialogCloseButton = ViewBindings.findChildViewById(dialogView, closeButtonId) as AppCompatTextView?
        if (dialogCloseButton != null) {
          val titleId = R.id.title
          if ((ViewBindings.findChildViewById(dialogView, titleId) as AppCompatTextView?) != null) {
            // The inflated root must be a CardView, or this cast throws.
            val cardView = dialogView as CardView
            dialog.setContentView(cardView)
            val rawHtml = getString(R.string.premium_info_message)
            val message =
              if (!rawHtml.isNullOrEmpty()) Html.fromHtml(rawHtml, 0) else SpannableString("")
            dialogMessage.text = message
            // The close button gets a ClickActionTask built with this dialog.
            AppUtils.setOnClickAction(dialogCloseButton, ClickActionTask(dialog, 1))
            dialog.show()
            // The window background is made transparent around the card.
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
          } else {
            // The exception message names the missing view by its resource name rather than by its
            // numeric id.
            throw NullPointerException(
              "Missing required view with ID: ${
                dialogView.resources.getResourceName(
                  titleId
                )
              }"
            )
          }
        } else {
          throw NullPointerException(
            "Missing required view with ID: ${
              dialogView.resources.getResourceName(
                closeButtonId
              )
            }"
          )
        }
      } else {
        throw NullPointerException(
          "Missing required view with ID: ${
            dialogView.resources.getResourceName(
              messageId
            )
          }"
        )
      }
    } else {
      throw NullPointerException(
        "Missing required view with ID: ${
          dialogView.resources.getResourceName(
            scrollViewId
          )
        }"
      )
    }
  }

}

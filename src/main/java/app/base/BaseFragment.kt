package app.base

/** The tabs' name for the fragments' base. */
typealias BaseFragment<VB> = base.BaseFragment<VB>

package ui.base

/** The dialogs' name for the fragments' base. */
typealias BaseFragment<VB> = base.BaseFragment<VB>

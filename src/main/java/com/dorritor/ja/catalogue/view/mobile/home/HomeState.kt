package com.dorritor.ja.catalogue.view.mobile.home

/** What the home screen shows. */
object HomeState {
    /**
     * A home section as the Flutter home reports it by name; the name is its id unless one is
     * given, so two reports of the same name are the same section.
     */
    data class Section(val name: String, val id: String = name, val category: Category = Category.HOME)

    /** The catalogue a section belongs to; value is the name sent with its tracking. */
    enum class Category(val value: String) {
        HOME("home")
    }
}

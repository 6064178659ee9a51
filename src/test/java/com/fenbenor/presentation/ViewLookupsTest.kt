package com.fenbenor.presentation

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ids.ResourceIds
import com.hp.salescentral.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * Every view the code looks up by id (findViewById with R.id or ResourceIds) is found in a layout that its file
 * inflates (R.layout or a synthetic import), of the class the code asks for or casts it to. A file that names no
 * layout, or a lookup in an activity's views, reaches the screens of others: there the id must stand in some layout,
 * of that class.
 */
@RunWith(RobolectricTestRunner::class)
class ViewLookupsTest {

    private val app = RuntimeEnvironment.getApplication()
    private val inflater = LayoutInflater.from(ContextThemeWrapper(app, R.style.AppTheme))
    private val inflated = mutableMapOf<String, View>()

    @Test
    fun everyLookedUpViewIsInItsLayoutsOfTheClassTheCodeCastsItTo() {
        val allLayouts = File("src/main/res/layout").list()!!.map { it.removeSuffix(".xml") }
        val sources = File("src/main/java").walk().filter { it.extension == "kt" || it.extension == "java" }
        var checked = 0
        val failed = sources.flatMap { file ->
            val text = file.readText()
            val lookups = LOOKUP.findAll(text).filter { it.groupValues[2] != "android." }.toList()
            val ownLayouts = (LAYOUT.findAll(text) + SYNTHETIC.findAll(text)).map { it.groupValues[1] }.toSet()
            checked += lookups.size
            lookups.mapNotNull { lookup ->
                val (typeArgument, _, kind, name, cast) = lookup.destructured
                val id = if (kind == "R.id") app.resources.getIdentifier(name, "id", app.packageName)
                    else ResourceIds::class.java.getField(name).getInt(null)
                val typeName = cast.ifEmpty { typeArgument }.ifEmpty { "View" }
                val type = runCatching { Class.forName(qualified(typeName, text)) }.getOrNull()
                // a fragment that looks into its activity's views reaches the activity's layout
                val inActivity = text.substring(maxOf(0, lookup.range.first - 40), lookup.range.first).contains("ctivity")
                val layouts = if (inActivity) allLayouts else ownLayouts.ifEmpty { allLayouts }
                val views = layouts.mapNotNull { layout(it).findViewById<View>(id) }
                when {
                    id == 0 -> "${file.name}: $kind.$name is no id"
                    type == null -> "${file.name}: $kind.$name casts to $typeName, no class"
                    views.none(type::isInstance) ->
                        "${file.name}: $kind.$name as $typeName, in $layouts: ${views.map { it.javaClass.simpleName }}"
                    else -> null
                }
            }
        }.toList()
        println("$checked view lookups checked, ${failed.size} failed")
        assertEquals(emptyList<String>(), failed)
    }

    private fun layout(name: String) = inflated.getOrPut(name) {
        val id = app.resources.getIdentifier(name, "layout", app.packageName)
        FrameLayout(inflater.context).also { inflater.inflate(id, it, true) }
    }

    /** The class a simple name stands for in a source file: by its imports (aliases too), else its own package. */
    private fun qualified(name: String, text: String): String {
        if (name == "View") return View::class.java.name
        IMPORT.findAll(text).forEach {
            val (path, alias) = it.destructured
            if (alias.ifEmpty { path.substringAfterLast('.') } == name) return path
        }
        val pkg = PACKAGE.find(text)?.groupValues?.get(1)
        return if (name.contains('.') || pkg == null) name else "$pkg.$name"
    }

    private companion object {
        val LOOKUP = Regex("""findViewById(?:<([\w.]+)\??>)?\(\s*(android\.)?(R\.id|ResourceIds)\.(\w+)\s*\)(?:\s+as\??\s+([\w.]+))?""")
        val LAYOUT = Regex("""R\.layout\.(\w+)""")
        val SYNTHETIC = Regex("""synthetic\.main\.(\w+)""")
        val IMPORT = Regex("""^import\s+([\w.]+)(?:\s+as\s+(\w+))?""", RegexOption.MULTILINE)
        val PACKAGE = Regex("""^package\s+([\w.]+)""", RegexOption.MULTILINE)
    }
}

package app.productimage

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.preview.PreviewFragment

/**
 * One preview page per image url of a product. Every page is titled with the product name.
 */
class ProductImagePagerAdapter(
    fm: FragmentManager,
    private val images: List<String>,
    private val name: String
) : FragmentStatePagerAdapter(fm) {

    override fun getItem(position: Int): Fragment = PreviewFragment.newInstance(images[position])

    override fun getCount(): Int = images.size

    override fun getPageTitle(position: Int): CharSequence = name
}

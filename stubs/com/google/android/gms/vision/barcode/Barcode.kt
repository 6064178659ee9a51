// Stand-in for the Play services vision Barcode: the value that the zxing-backed BarcodeDetector read.
package com.google.android.gms.vision.barcode

class Barcode(@JvmField val rawValue: String)

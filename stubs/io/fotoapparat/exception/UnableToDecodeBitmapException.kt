// Stand-in for Fotoapparat (io.fotoapparat), which no registry here serves: thrown when a photo's
// bytes are not a decodable image.
package io.fotoapparat.exception

class UnableToDecodeBitmapException : RuntimeException("Unable to decode the photo into a bitmap")

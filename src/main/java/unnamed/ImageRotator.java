/*
 * Rotates a PixelImage by the whole-degree angle given to setRotation, using integer sine and
 * cosine tables whose entries are scaled by 1024, so each product is shifted right by 10. rotate
 * first sizes the target, directly for quarter, half and full turns and from the tables otherwise.
 * It then walks every target pixel, maps it back through the inverse rotation about both centres,
 * and copies the source pixel when it lands inside the image. The angle defaults to 0, so
 * setRotation must come before rotate to turn anything; the source image is only read.
 */
package unnamed;

public final class ImageRotator
{
    private int backgroundColor;
    
    private int rotation;
    
    public ImageRotator()
    {
        this.rotation = 0;
        this.backgroundColor = 16777215;
    }
    
    public final PixelImage rotate(final PixelImage pixelImage) {
        final int[] pixels = pixelImage.getPixels();
        final int width = pixelImage.getWidth();
        final int height = pixelImage.getHeight();
        final int rotation = this.rotation;
        // width of the rotated bounding box (fixed point, tables scaled by 1024)
        int newWidth;
        // Quarter turns swap width and height, and half or full turns keep them, without reading
        // the tables.
        if (rotation == -90 || rotation == 90 || rotation == 270 || rotation == -270) {
            newWidth = height;
        }
        else if (rotation == 360 || rotation == 180 || rotation == 0) {
            newWidth = width;
        }
        else {
            int sinFactor;
            int cosFactor;
            // In the second quadrant and above 270 the two sides swap roles. For rotation 30,
            // width 100 and height 50, the angle is 30 and newWidth = (100*sinTable[30]>>10) +
            // (50*cosTable[30]>>10).
            if ((rotation > 90 && rotation < 180) || rotation > 270) {
                sinFactor = height;
                cosFactor = width;
            }
            else {
                sinFactor = width;
                cosFactor = height;
            }
            final int angle = rotation % 90;
            newWidth = (sinFactor * TrigTables.sinTable[angle] >> 10) + (cosFactor * TrigTables.cosTable[angle] >> 10);
        }
        // height of the rotated bounding box
        int newHeight;
        if (rotation == -90 || rotation == 90 || rotation == 270 || rotation == -270) {
            newHeight = width;
        }
        else if (rotation == 360 || rotation == 180 || rotation == 0) {
            newHeight = height;
        }
        else {
            int sinFactor;
            int cosFactor;
            if ((rotation > 90 && rotation < 180) || rotation > 270) {
                sinFactor = width;
                cosFactor = height;
            }
            else {
                sinFactor = height;
                cosFactor = width;
            }
            final int angle = rotation % 90;
            newHeight = (sinFactor * TrigTables.sinTable[angle] >> 10) + (cosFactor * TrigTables.cosTable[angle] >> 10);
        }
        final PixelImage rotatedImage = new PixelImage(newWidth, newHeight);
        final int rotatedWidth = rotatedImage.getWidth();
        final int rotatedHeight = rotatedImage.getHeight();
        // Both offsets are zero when PixelImage reports the size it was given.
        final int offsetX = (rotatedWidth - newWidth) / 2;
        final int offsetY = (rotatedHeight - newHeight) / 2;
        final int[] rotatedPixels = rotatedImage.getPixels();
        final int sourceCenterX = width / 2;
        final int sourceCenterY = height / 2;
        final int targetCenterX = newWidth / 2;
        final int targetCenterY = newHeight / 2;
        // One sin/cos pair serves the whole image; rotation 390 reads index 30, and -30 reads the
        // same index as 30.
        final int sinValue = TrigTables.sinTable[Math.abs(rotation % 360)];
        final int cosValue = TrigTables.cosTable[Math.abs(rotation % 360)];
        final int[] rowCos = new int[newHeight];
        final int[] rowSin = new int[newHeight];
        final int[] columnSin = new int[newWidth];
        final int[] columnCos = new int[newWidth];
        // Row and column products are computed once, so the inner loop only adds:
        // newWidth+newHeight multiplications instead of newWidth*newHeight.
        for (int y = 0; y < newHeight; ++y) {
            rowCos[y] = (y - targetCenterY) * cosValue >> 10;
            rowSin[y] = (y - targetCenterY) * sinValue >> 10;
        }
        for (int x = 0; x < newWidth; ++x) {
            columnSin[x] = (x - targetCenterX) * sinValue >> 10;
            columnCos[x] = (x - targetCenterX) * cosValue >> 10;
        }
        final int length = pixels.length;
        // map every target pixel back onto the source image
        for (int x = 0; x < newWidth; ++x) {
            for (int y = 0; y < newHeight; ++y) {
                final int sourceX;
                // The column is bounds-checked on its own because the flat index check below would
                // let an out-of-range column wrap into a neighbouring row.
                if ((sourceX = columnCos[x] + rowSin[y] + sourceCenterX) >= 0 && sourceX < width) {
                    final int sourceIndex;
                    if ((sourceIndex = sourceX + (rowCos[y] - columnSin[x] + sourceCenterY) * width) >= 0 && sourceIndex < length) {
                        // Target pixels with no source are never written and keep the values
                        // PixelImage started them with.
                        rotatedPixels[x + offsetX + (y + offsetY) * rotatedWidth] = pixels[sourceIndex];
                    }
                }
            }
        }
        return rotatedImage;
    }
    
    public final void setRotation(final int rotation) {
        this.rotation = rotation;
    }
}

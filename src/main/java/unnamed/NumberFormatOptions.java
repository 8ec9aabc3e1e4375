package unnamed;

/**
 * Options for number formatting.
 */
public final class NumberFormatOptions {

  /**
   * The radix to use for integral numbers (default: 10)
   */
  public int     radix           = 10;

  /**
   * The maximum length of string representation (default: 30)
   */
  public int     maxLength       = 30;

  /**
   * The number of digits to use (default: 16)
   */
  public int     digitLimit      = 16;


  /**
   * The number of decimal places to use (default: 0)
   */
  public int     precision       = 0;

  /**
   * The decimal separator to use (default: ASCII '.')
   */
  public char    decimalSeparator = '.';


  /**
   * Whether to include the 1,000 separators (default: true)
   */
  public boolean grouping         = true;

  /**
   * The padding character to use (default: none)
   */
  public char    padChar          = 0;


  /**
   * The string offset at which output will begin (default: 0)
   */
  public int     offset           = 0;

}

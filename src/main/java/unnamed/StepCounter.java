package unnamed;

/**
 * Generic counter.
 * This class helps counting.
 */
public final class StepCounter {

    /** The actual step count. */
    private int count_ = 0;
    private AudioPlayer sound = new AudioPlayer();

    /**
     * Advances the count by one and plays a sound.
     * If the count had already reached the maximum value, it
     * starts again at one; reaching the maximum value plays
     * the finish sound.
     * @param maxValue  the maximum value allowed for the count
     */
    public final void advance(int maxValue) {    
        
    	// The count wraps from the maximum back to 1, not 0. For example, with a maximum of 33,
    	// the call that reaches 33 plays the finish sound and the next call returns to 1.
    	if (count_ >= maxValue) {
            count_ = 1;
            // Any playing sound is stopped first so rapid presses restart the click instead of
            // overlapping it.
            sound.stop();         		
            sound.play("/com/garlevex/muslimshalatpro/sound/push.mp3");
        } else {
        	 count_++;
        	 if (count_ < maxValue) {
        		 sound.stop(); 
        		 sound.play("/com/garlevex/muslimshalatpro/sound/push.mp3");
        	 } else {
        		 sound.stop(); 
        		 sound.play("/com/garlevex/muslimshalatpro/sound/finish.mp3");
        	 }
        }
    }   

    /**
     * Resets count to zero.
     */
    public final void reset() {
        count_ = 0;
    }
    
    /**
     * This works for counts up to four digits; for five or more digits every digit getter returns
     * "0".
     */
    public final String getOnesDigit() {   
    	StringBuffer sb = new StringBuffer();
    	sb.append(Integer.toString(count_));    	
    	String number = "0";
    	if (sb.length() == 1) 
    		number = sb.toString();
    	else if (sb.length() == 2) 
    		number = sb.toString().substring(1);
    	else if (sb.length() == 3) 
    		number = sb.toString().substring(2);
    	else if (sb.length() == 4) 
    		number = sb.toString().substring(3);
    	
    	return number;
    }
    
    public final String getTensDigit() {
    	String number = "0";    	
    	StringBuffer sb = new StringBuffer();
    	sb.append(Integer.toString(count_));
    	// A single-digit count falls through and returns "0", as a display padding digit.
    	if (sb.length() == 2)
    		number =  sb.toString().substring(0, 1);
    	else if (sb.length() == 3) 
    		number =  sb.toString().substring(1, 2);
    	else if (sb.length() == 4) 
    		number =  sb.toString().substring(2, 3);
    	
    	return number;
    }
    
    public final String getHundredsDigit() {
    	String number = "0";
    	
    	StringBuffer sb = new StringBuffer();
    	sb.append(Integer.toString(count_));
    	if (sb.length() == 3) 
    		number =  sb.toString().substring(0, 1);
    	else if (sb.length() == 4) 
    		number =  sb.toString().substring(1, 2);
    	
    	return number;
    }
    
    public final String getThousandsDigit() {
    	String number = "0";
    	
    	StringBuffer sb = new StringBuffer();
    	sb.append(Integer.toString(count_));
    	if (sb.length() == 4) 
    		number =  sb.toString().substring(0, 1);
    	
    	return number;
    }

}

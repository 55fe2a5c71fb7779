/**
 * Starts the program by building the score entry window, which shows itself.
 */
public class addcj {

	public static void main(String[] args) 
	{
		new myaddcj();
		
	}

}

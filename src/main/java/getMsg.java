import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Socket;

public class getMsg implements Runnable {
	Socket s;
	String msg="";

	public getMsg(Socket s) {
		this.s=s;
	}

	@Override
	public void run() {
		try {
			BufferedReader br=new BufferedReader(new InputStreamReader(s.getInputStream()));
			// Ends after printing a received "bye", which the peer sends as its final line, or when
			// the stream ends.
			while(msg!=null && !msg.equals("bye")) {
				msg=br.readLine();
				if(msg!=null) System.out.println("收到消息："+msg);
			}
			br.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}

}

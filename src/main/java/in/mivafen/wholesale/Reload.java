/*
 * Shows the reload layout; its button opens RegisterActivity and finishes this activity, so going
 * back does not return to this screen.
 */
package in.mivafen.wholesale;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class Reload extends Activity{
Button b;
@Override
public void onCreate(Bundle old){
	super.onCreate(old);
	setContentView(R.layout.reload);
	b=(Button) findViewById(R.id.reload);
	b.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) { 
        	Intent i=new Intent(getApplicationContext(),RegisterActivity.class);
		     startActivity(i);
		     finish();
        }
});	
}
}

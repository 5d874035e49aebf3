/*
 * Checks that name, email and contact each hold non-blank text, then either starts MainActivity
 * with the three values as extras or shows an error alert.
 */
package in.mivafen.wholesale;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

/**
 * Launcher: takes the user's name, email and contact and hands them to MainActivity, which
 * registers the device.
 */
public class RegisterActivity extends Activity {
	AlertDialogManager alert = new AlertDialogManager();
	EditText txtName, txtEmail, txtContact;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		txtName = (EditText) findViewById(R.id.txtName);
		txtEmail = (EditText) findViewById(R.id.txtEmail);
		txtContact = (EditText) findViewById(R.id.txtContact);
		findViewById(R.id.btnRegister).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String name = txtName.getText().toString();
				String email = txtEmail.getText().toString();
				String contact = txtContact.getText().toString();
				// Blankness is tested on trimmed text, but the untrimmed values are sent, so a
				// name typed as " x " keeps its spaces.
				if (name.trim().length() > 0 && email.trim().length() > 0 && contact.trim().length() > 0) {
					Intent i = new Intent(getApplicationContext(), MainActivity.class);
					i.putExtra("name", name);
					i.putExtra("email", email);
					i.putExtra("contact", contact);
					startActivity(i);
				} else {
					// false selects the failure icon; the screen stays open so the user can
					// correct the fields.
					alert.showAlertDialog(RegisterActivity.this, "Registration Error!",
							"Please enter your details", false);
				}
			}
		});
	}
}

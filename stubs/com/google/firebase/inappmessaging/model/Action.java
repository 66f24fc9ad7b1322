// Stand-in for Firebase In-App Messaging, which no registry here serves: the action of a click.
package com.google.firebase.inappmessaging.model;

public class Action {
}

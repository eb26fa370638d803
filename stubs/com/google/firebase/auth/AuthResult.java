// Stands in for Firebase Authentication's AuthResult: what a successful sign-in hands back.
package com.google.firebase.auth;

public interface AuthResult {
}

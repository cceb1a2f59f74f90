package stonepet.host; public class Start { public static void main(String[] a){ System.out.println("hi"); } }
